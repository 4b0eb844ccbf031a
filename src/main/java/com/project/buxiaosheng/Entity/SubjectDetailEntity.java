/*
 * Read-only holder for a cost subject's name, type and status; the class has no setters or
 * constructor, so the fields are only ever filled from outside it.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Details of one cost subject.
 */
public class SubjectDetailEntity implements Serializable {
    private String name;
    private int type;
    private int status;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
