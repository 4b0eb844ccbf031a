/*
 * Holds the full detail of one product entry. It has long ids for stock, product and color;
 * strings such as name, color, unit, house, shelf, batch, breadth and weight; cost figures; and an
 * int total and storage type. It only stores and returns values, and no field is computed from
 * another, so cost amount, unit price and total match only if whoever sets them keeps them
 * consistent. The two times are kept in different forms: createTime as a long and totalUpdatedDate
 * as a string.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseProductDetailEntity implements Serializable {
    /**
     * createTime : 商品创建时间
     * total : 总件数
     * shelvesNumber : 所在货架
     * batchNumber : batchNumber
     * remark : 备注
     * component : 成本构成
     * productColorName : 颜色名称
     * unitName : 单位名称
     * houseName : 仓库名称
     * totalUpdatedDate : 入库时间
     * costAmount : 成本总额
     * number : 码数
     * pinNumber : 商品编号
     * productName : 商品名称
     * productColorId : 1
     * costUnitPrice : 成本单价
     * productId : 1
     * stockId : 1
     * breadth : 商品门幅
     * weight : 商品克重
     */

    private String component;
    /**
     * shelvesNumber is a string here but an int in HouseEntity, so the two can't be assigned to
     * each other directly.
     */
    private String shelvesNumber;
    private String batchNumber;
    private String remark;
    private String productColorName;
    /**
     * createTime is a long while totalUpdatedDate is a string. Comparing or sorting by the two
     * needs a conversion chosen by the caller.
     */
    private long createTime;
    /**
     * The three ids are longs and read 0 until set. No check rejects 0 or negative values.
     */
    private long productColorId;
    private long productId;
    private long stockId;
    private String totalUpdatedDate;
    private String houseName;
    /**
     * costAmount and costUnitPrice are strings. Nothing here parses them or keeps them in step
     * with total, so arithmetic must parse each one and handle null or non-numeric text.
     */
    private String costAmount;
    private String number;
    private String costUnitPrice;
    private String unitName;
    /**
     * pinNumber and number are separate strings, and nothing here links them.
     */
    private String pinNumber;
    private String productName;
    /**
     * breadth and weight are free-text strings, and any unit inside them is not parsed here.
     */
    private String breadth;
    private String weight;
    /**
     * total and storageType are ints defaulting to 0. storageType is also carried as an int by
     * HandleDetailEntity and HouseProductListEntity.
     */
    private int total;
    private int storageType;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getBreadth() {
        return breadth;
    }

    public String getComponent() {
        return component;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public String getCostUnitPrice() {
        return costUnitPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getNumber() {
        return number;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getShelvesNumber() {
        return shelvesNumber;
    }

    public long getStockId() {
        return stockId;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalUpdatedDate() {
        return totalUpdatedDate;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getWeight() {
        return weight;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBreadth(String breadth) {
        this.breadth = breadth;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public void setCostUnitPrice(String costUnitPrice) {
        this.costUnitPrice = costUnitPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShelvesNumber(String shelvesNumber) {
        this.shelvesNumber = shelvesNumber;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalUpdatedDate(String totalUpdatedDate) {
        this.totalUpdatedDate = totalUpdatedDate;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
