/*
 * Holds one product found by name search: a long id, the name and its unit name as text.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One product found by name.
 */
public class QueryProductEntity implements Serializable {
    private long id;
    private String name;
    private String unitName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitName() {
        return unitName;
    }
}
