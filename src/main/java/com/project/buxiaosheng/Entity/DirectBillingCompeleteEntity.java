/*
 * Holds one summary row for a completed direct billing: creation time, customer and drawer names,
 * order number and status, product name, price text and two print counters. Every member is a
 * plain getter or setter with no logic between fields. Because the class implements Serializable,
 * an instance can be written whole with Java serialization, so any field added later must itself
 * be serializable or marked transient.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DirectBillingCompeleteEntity implements Serializable{
    /**
     * Stored as a long that reads 0 until set; nothing here formats or converts it, so callers
     * must turn it into a readable date themselves.
     */
    private long createTime;
    private String customerName;
    private String drawerName;
    private long id;
    /**
     * needTotal and price are text, not numbers, and nothing here checks that they are numeric.
     * Callers that do arithmetic must parse them and handle null or malformed values.
     */
    private String needTotal;
    private String newType;
    private String number;
    private String orderNo;
    /**
     * orderStatus, printHouseCount and printSaleCount are primitive ints, so an unset value reads
     * as 0 rather than null and cannot be told apart from a real 0.
     */
    private int orderStatus;
    private String price;
    private int printHouseCount;
    private int printSaleCount;
    private String productName;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public long getId() {
        return id;
    }

    public String getNeedTotal() {
        return needTotal;
    }

    public String getNewType() {
        return newType;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPrice() {
        return price;
    }

    public int getPrintHouseCount() {
        return printHouseCount;
    }

    public int getPrintSaleCount() {
        return printSaleCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNeedTotal(String needTotal) {
        this.needTotal = needTotal;
    }

    public void setNewType(String newType) {
        this.newType = newType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrintHouseCount(int printHouseCount) {
        this.printHouseCount = printHouseCount;
    }

    public void setPrintSaleCount(int printSaleCount) {
        this.printSaleCount = printSaleCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
