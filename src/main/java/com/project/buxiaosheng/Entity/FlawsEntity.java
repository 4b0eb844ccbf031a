/*
 * An id and name pair of a flaw, read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FlawsEntity implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
