/*
 * Read-only record of an order: id, order number, drawer, customer and product names, needTotal,
 * number and price as text, a creation time and an int orderStatus, plus a select flag that is the
 * only field with a setter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AlreadyStorageListEntity implements Serializable {
    private int id;
    private String orderNo;
    private String drawerName;
    private String customerName;
    private String productName;
    private String needTotal;
    private String number;
    private String price;
    private long createTime;
    private int orderStatus;
    /**
     * Not transient, unlike AccountEntity's flag, so Java serialization carries its value along
     * with the record.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProductName() {
        return productName;
    }

    public String getNeedTotal() {
        return needTotal;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
