/*
 * A button entry made of a logo string and a name, both read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CommonButtonEntity implements Serializable {
    private String logo;
    private String name;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }
}
