/*
 * Describes one storage location in a product listing, pairing its id, name and int type with a
 * list of HouseValEntity entries and two boolean flags. The list getter returns the same list
 * object that was set, so changes made through it show up in this instance, and an unset list
 * reads back as null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductHouseListEntity implements Serializable {
    private int houseId;
    private String houseName;
    private int type;
    private List<HouseValEntity> valList;
    private boolean select;
    /**
     * canRequest starts true while select starts false, so a new instance is unselected yet
     * reports it can request until setCanRequest(false) is called.
     */
    private boolean canRequest = true;

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getType() {
        return type;
    }

    public List<HouseValEntity> getValList() {
        return valList;
    }

    public boolean isCanRequest() {
        return canRequest;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValList(List<HouseValEntity> valList) {
        this.valList = valList;
    }
}
