/*
 * Groups FilterEntity items under a group label, and each instance starts with its own empty
 * filter list.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultipleFilterEntity implements Serializable {
    private String group;
    private List<FilterEntity> filters;

    /**
     * This is the only constructor, so no no-arg constructor exists and every instance needs a
     * group argument.
     */
    public MultipleFilterEntity(String group) {
        this.group=group;
        // The field is still null at this point, so each new instance gets a fresh ArrayList.
        // setFilters can later replace it with any list, null included.
        if (filters == null) {
            filters = new ArrayList<>();
        }
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    public String getGroup() {
        return group;
    }

    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
