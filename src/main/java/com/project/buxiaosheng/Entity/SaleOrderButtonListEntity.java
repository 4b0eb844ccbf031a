/*
 * Holds one sales order button's id, name and colour, with a select flag; id, name and select can
 * be changed, while colour can only be read.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One sales order button: id, name and colour, with a local select flag.
 */
public class SaleOrderButtonListEntity implements Serializable {
    private int id;
    private String name;
    /**
     * Has a getter but no setter, unlike id and name, so this class gives no way to change it.
     */
    private String color;
    /**
     * Starts false until setSelect is called.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
