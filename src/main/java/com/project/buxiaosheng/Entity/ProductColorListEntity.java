/*
 * Holds one colour name of a product and its alias. Both name and alias have setters, so an edit
 * screen can change them in place on the same object.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One colour name of a product with its alias.
 */
public class ProductColorListEntity implements Serializable {
    private int id;
    private String name;
    private String alias;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Changes only this instance. Any list or view holding the same object sees the new name at
     * once.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
