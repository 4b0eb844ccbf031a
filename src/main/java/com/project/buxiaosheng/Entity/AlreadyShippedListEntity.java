/*
 * Read-only record of deliverer, customer and product names, needTotal and number as text, and a
 * creation time, filled only by reflection-based parsing.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AlreadyShippedListEntity implements Serializable {
    private String delivererName;
    private String customerName;
    private String productName;
    private String needTotal;
    private String number;
    private long createTime;

    public String getDelivererName() {
        return delivererName;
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

    public long getCreateTime() {
        return createTime;
    }
}
