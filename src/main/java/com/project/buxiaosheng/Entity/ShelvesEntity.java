/*
 * Holds a shelf's id and name, read-only; the id is a boxed Integer, so getShelvesId can return
 * null, and unboxing that into an int throws.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Id and name of one shelf.
 */
public class ShelvesEntity implements Serializable {
    private Integer shelvesId;
    private String shelvesName;

    public Integer getShelvesId() {
        return shelvesId;
    }

    public String getShelvesName() {
        return shelvesName;
    }
}
