/*
 * A selectable filter choice: id and name come from the server, and the screen toggles select.
 * Because it is Serializable, a list of these can travel in an Intent or a Bundle.
 */
package com.project.buxiaosheng.api2;

import java.io.Serializable;

/**
 * One choice of a filter: an id and a name, and whether it is selected. The server sends lists of
 * these (labels, groups, units, procedures, links) as {"id":..,"name":..}.
 */
public class FilterItem implements Serializable {
    private int id;
    private String name;
    private boolean select;

    public FilterItem() {
    }

    /**
     * With this constructor id stays 0, as it does with the no-argument one. select starts false
     * in every constructor except the three-argument one.
     */
    public FilterItem(String name) {
        this.name = name;
    }

    public FilterItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public FilterItem(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
