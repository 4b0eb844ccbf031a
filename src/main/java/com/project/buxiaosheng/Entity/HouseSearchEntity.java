/*
 * Holds one result row of a house search as a plain bean: every field is set through its setter
 * and read back unchanged through its getter, with no validation, defaults or derived values. The
 * class implements Serializable and all its fields are primitives or strings, so an instance can
 * go through Java serialization as is.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseSearchEntity implements Serializable {
    private String groupName;
    /**
     * houseId is a long while id is an int, so a value read from one must not be stored in the
     * other without checking its range.
     */
    private long houseId;
    private String houseName;
    private int id;
    private String imgs;
    private String number;
    private String productName;
    /**
     * shelves is kept as text and shelvesNum as an int; the bean does not keep them in step, so
     * setting one leaves the other as it was.
     */
    private String shelves;
    private int shelvesNum;
    private int total;
    private String totalNumber;
    private String unitName;

    public String getGroupName() {
        return groupName;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public String getShelves() {
        return shelves;
    }

    public int getShelvesNum() {
        return shelvesNum;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setShelvesNum(int shelvesNum) {
        this.shelvesNum = shelvesNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
