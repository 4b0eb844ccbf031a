/*
 * Records one chosen filter as the name of its group plus the filter id. Both are set once in the
 * constructor and have no setters, so a result never changes.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One chosen filter: the group it belongs to and the filter id.
 */
public class MultipleFilterResultEntity implements Serializable {
    private String group;
    private int id;

    public MultipleFilterResultEntity(String group, int id) {
        this.group = group;
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }
}
