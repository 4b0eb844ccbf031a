/*
 * Holds one record of nine values in private fields, each read and written only through its own
 * getter and setter, with no checks or conversion. Numeric fields start at zero and the three
 * String fields start at null until set. Implementing Serializable lets the whole record pass
 * through Java object serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CompletedListEntity implements Serializable {

    /**
     * createTime is an int here, while other entities in this package keep their times as long, so
     * any value copied in from them must fit the int range.
     */
    private int createTime;
    private String customerName;
    private String drawerName;
    private int id;
    /**
     * needTotal, number and price are doubles, so they keep fractional values but with binary
     * floating-point rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double needTotal;
    private double number;
    private int orderStatus;
    private double price;
    private String productName;

    public int getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public int getId() {
        return id;
    }

    public double getNeedTotal() {
        return needTotal;
    }

    public double getNumber() {
        return number;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedTotal(double needTotal) {
        this.needTotal = needTotal;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
