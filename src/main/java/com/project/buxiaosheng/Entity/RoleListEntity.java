/*
 * Holds one role's id, name, remark and type, which have getters but no setters, plus a select
 * flag that is the only field a caller can change here.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One role, with a local select flag.
 */
public class RoleListEntity implements Serializable {
    private int id;
    private String name;
    private String remark;
    private int type;
    /**
     * Starts false and is changed only through setSelect; it is kept on this object beside the
     * role data.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
