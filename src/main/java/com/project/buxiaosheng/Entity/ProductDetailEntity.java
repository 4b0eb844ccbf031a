/*
 * Carries the full description of one product as a flat set of fields, each written by a setter
 * and read back by a getter with no checks, conversion or derived values. Identifiers and type
 * codes are ints, while prices, measurements, rates and image references are kept as Strings
 * exactly as given. No method touches more than one field, so fields can be filled in any order
 * and a partly filled instance is allowed.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductDetailEntity implements Serializable {
    /**
     * Int fields such as id, unitId and groupId default to 0 until set, so an instance never
     * filled reports id 0, and a stored 0 cannot be told apart from a missing value.
     */
    private int id;
    private String alias;
    private String name;
    /**
     * unitId and unitName, like groupId and groupName, sit side by side and are never checked
     * against each other; setting one leaves the other as it was.
     */
    private int unitId;
    private String unitName;
    private int groupId;
    private String groupName;
    /**
     * proType, storageType, status, signType and rateType are bare int codes with no allowed
     * values defined here, so any int, negative included, is accepted and returned as is.
     */
    private int proType;
    private int storageType;
    private int status;
    /**
     * breadth, weight and the two price fields are Strings rather than numbers, so "1.5" and
     * "1.50" stay distinct and nothing is rounded here; parsing and null handling fall to the
     * reader.
     */
    private String breadth;
    private String weight;
    private String component;
    private String shearPrice;
    private String largePrice;
    private String remark;
    private String remarkTwo;
    /**
     * imgs and imgsTwo each hold their image references as one String that this class never splits
     * or joins, so the reader must expect whatever separator the writer used.
     */
    private String imgs;
    private String coverImg;
    private String videoUrl;
    private int signType;
    private int rateType;
    /**
     * rateValue is text kept next to the int rateType, with no rule tying one to the other.
     */
    private String rateValue;
    /**
     * Each product count setter replaces the stored int rather than adding to it, so the last call
     * wins.
     */
    private int cusProductNum;
    private int facProductNum;
    private String imgsTwo;


    public String getAlias() {
        return alias;
    }

    public String getBreadth() {
        return breadth;
    }

    public String getComponent() {
        return component;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getCusProductNum() {
        return cusProductNum;
    }

    public int getFacProductNum() {
        return facProductNum;
    }

    public int getGroupId() {
        return groupId;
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

    public String getImgsTwo() {
        return imgsTwo;
    }

    public String getLargePrice() {
        return largePrice;
    }

    public String getName() {
        return name;
    }

    public int getProType() {
        return proType;
    }

    public int getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkTwo() {
        return remarkTwo;
    }

    public String getShearPrice() {
        return shearPrice;
    }

    public int getSignType() {
        return signType;
    }

    public int getStatus() {
        return status;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWeight() {
        return weight;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBreadth(String breadth) {
        this.breadth = breadth;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCusProductNum(int cusProductNum) {
        this.cusProductNum = cusProductNum;
    }

    public void setFacProductNum(int facProductNum) {
        this.facProductNum = facProductNum;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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

    public void setImgsTwo(String imgsTwo) {
        this.imgsTwo = imgsTwo;
    }

    public void setLargePrice(String largePrice) {
        this.largePrice = largePrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkTwo(String remarkTwo) {
        this.remarkTwo = remarkTwo;
    }

    public void setShearPrice(String shearPrice) {
        this.shearPrice = shearPrice;
    }


    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
