/*
 * Holds one row of a production receipt listing, with factory, warehouse, order and product names,
 * counts and the paid amount. All of it is set and read through plain accessors that have no logic
 * of their own. Quantities and money are kept as strings, so the class never rounds or reformats
 * them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionReceiptListEntity implements Serializable{

    /**
     * collectType : 0
     * createdDate :
     * factoryName :
     * houseName :
     * id : 0
     * inNumber :
     * inTotal : 0
     * orderNo :
     * paId : 0
     * paidPrice : 0
     * productCount : 0
     * productName :
     * realName :
     */

    private int collectType;
    private String createdDate;
    private String factoryName;
    private String houseName;
    private long id;
    private String inNumber;
    /**
     * Text, not a number: "12.50" comes back exactly as set, and summing rows needs a parse, for
     * example with java.math.BigDecimal to avoid binary rounding.
     */
    private String inTotal;
    private String orderNo;
    /**
     * Primitive long, so an unset value reads as 0.
     */
    private long paId;
    /**
     * A money amount held as text, so its formatting is whatever the setter passed in.
     */
    private String paidPrice;
    /**
     * A count kept as text, so it must be parsed before any comparison by size: as strings, "10"
     * sorts before "9".
     */
    private String productCount;
    private String productName;
    private String realName;

    /**
     * Returns 0 when setCollectType was never called.
     */
    public int getCollectType() {
        return collectType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getHouseName() {
        return houseName;
    }

    public long getId() {
        return id;
    }

    public String getInNumber() {
        return inNumber;
    }

    public String getInTotal() {
        return inTotal;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getPaId() {
        return paId;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getProductName() {
        return productName;
    }

    public String getRealName() {
        return realName;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInNumber(String inNumber) {
        this.inNumber = inNumber;
    }

    public void setInTotal(String inTotal) {
        this.inTotal = inTotal;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaId(long paId) {
        this.paId = paId;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
