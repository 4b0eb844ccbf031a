/*
 * Holds one row of a list: id, customer and drawer names, product name, price and number as text,
 * a total, a buy status and a creation time stored as a long. It has only getters and setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class OutStorageListEntity implements Serializable {

    /**
     * Plain int status that reads 0 until set; the code does no range check.
     */
    private int buyStatus;
    /**
     * Long value stored as given; nothing here converts or formats it.
     */
    private long createTime;
    private String customerName;
    private String drawerName;
    private long id;
    private String number;
    /**
     * Price and number are Strings, so totals over rows need parsing first.
     */
    private String price;
    private String productName;
    /**
     * Int count that reads 0 until set.
     */
    private int total;

    public int getBuyStatus() {
        return buyStatus;
    }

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

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public int getTotal() {
        return total;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
