/*
 * Holds a warehouse id and name, read-only through getters; id reads 0 when none was given.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Id and name of one warehouse.
 */
public class HouseListEntity implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
