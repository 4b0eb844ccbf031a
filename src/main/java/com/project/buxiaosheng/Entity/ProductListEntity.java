/*
 * Holds the summary of one product for a list: id, alias, name, unit name, group name, status and
 * images, each stored and returned unchanged by its setter and getter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductListEntity implements Serializable {
    private int id;
    private String alias;
    private String unitName;
    private String name;
    private String groupName;
    /**
     * status is a bare int that defaults to 0 and accepts any value, as no codes are defined in
     * this class.
     */
    private int status;
    private String imgs;

    /**
     * select is the only field not describing the product itself; it starts false and changes only
     * through setSelect, independently of the other fields.
     */
    private boolean select;



    public String getAlias() {
        return alias;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getUnitName() {
        return unitName;
    }


    public boolean isSelect() {
        return select;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
