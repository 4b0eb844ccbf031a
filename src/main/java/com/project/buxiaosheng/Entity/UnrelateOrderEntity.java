/*
 * A serializable row describing an order that has not yet been linked, with display fields for
 * number, drawer, customer, products, counts and date. It also has a select flag, absent from the
 * sample above, that the row keeps as its own toggleable state.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 未 关联 订单 实体
 */

public class UnrelateOrderEntity implements Serializable {

    /**
     * id : 3254
     * number : 232365
     * order_no : 323
     * drawerId : 145
     * drawerName : 操作3
     * deposit : 0.0
     * customerName : 消费者001
     * order_type : 1
     * productName : 助滑服6，助滑服5
     * proCount : 148
     * colorCount : 14
     * created_date : 2019-07-23
     */

    private long id;
    /**
     * number, deposit, proCount and colorCount are Strings, so values such as the sample deposit
     * are kept as text and must be parsed before any arithmetic.
     */
    private String number;
    /**
     * order_no, order_type and created_date keep their underscores, unlike the camel-case fields
     * beside them, matching the key spelling in the sample.
     */
    private String order_no;
    private String drawerName;
    private String deposit;
    private String customerName;
    /**
     * An int with no range check; unset it stays 0.
     */
    private int order_type;
    private String productName;
    private String proCount;
    private String colorCount;
    private String created_date;
    /**
     * Defaults to false, so every row starts unselected; it is ordinary mutable state with no
     * synchronisation.
     */
    private boolean select;

    /**
     * Uses the isX getter form for a boolean property, so the property name seen by bean tools is
     * select.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getProductName() {
        return productName;
    }

    public String getProCount() {
        return proCount;
    }

    public String getColorCount() {
        return colorCount;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProCount(String proCount) {
        this.proCount = proCount;
    }

    public void setColorCount(String colorCount) {
        this.colorCount = colorCount;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
