/*
 * Holds one product row of a house list: an int id, a name, unit, group, image string, price
 * string, counts, shelf data and a storage type. Values only pass through getters and setters. The
 * one default set here is shelves, which starts as an empty string.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseProductListEntity implements Serializable {
    /**
     * shearPrice : 剪板价
     * total : 1
     * groupName : 车间成
     * imgs : imgs
     * number : 183
     * productName : 沙滩巾
     * id : 2
     * totalNumber : 总码数
     * shelvesNum : 1
     * shelves : A1,B2,D2...
     */

    private String shearPrice;
    /**
     * total and shelvesNum are ints that read 0 when unset, while number and totalNumber are
     * strings.
     */
    private int total;
    private String groupName;
    /**
     * The images are held as one string, with no parsing here.
     */
    private String imgs;
    private String number;
    private String productName;
    private String unitName;
    private int id;
    private String totalNumber;
    private int shelvesNum;
    /**
     * Starts as "" rather than null, so getShelves() can be used in string calls without a null
     * check until setShelves(null) is called. Nothing here splits the value or checks it against
     * shelvesNum.
     */
    private String shelves = "";
    private int storageType;

    public String getGroupName() {
        return groupName;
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

    public String getShearPrice() {
        return shearPrice;
    }

    public String getShelves() {
        return shelves;
    }

    public int getShelvesNum() {
        return shelvesNum;
    }

    public int getStorageType() {
        return storageType;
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

    public void setShearPrice(String shearPrice) {
        this.shearPrice = shearPrice;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setShelvesNum(int shelvesNum) {
        this.shelvesNum = shelvesNum;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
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
