/*
 * Holds an id and name for a filter choice, with a select flag that is the only field that can
 * change after construction.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FilterEntity implements Serializable {
    private int id;
    private String name;
    private boolean select;

    public FilterEntity() {
    }

    /**
     * Leaves select at its default of false, so the choice starts unselected.
     */
    public FilterEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public FilterEntity(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
