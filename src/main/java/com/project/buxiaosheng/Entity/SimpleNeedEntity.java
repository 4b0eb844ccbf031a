/*
 * Holds one row of the virtual order list: order id and number, customer, product and drawer
 * names, quantity and price text, a creation time and several integer status and print-count
 * fields. All fields are read-only here, so an instance keeps the values it was filled with.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One row of the virtual order list.
 */
public class SimpleNeedEntity implements Serializable {
    private long id;
    private String orderNo;
    private String customerName;
    private String productName;
    /**
     * number and price are strings, so showing them needs no formatting, but any arithmetic must
     * parse them first.
     */
    private String number;
    private String price;
    private String drawerName;
    /**
     * A long whose unit this class does not fix; it must be converted before it is shown as a
     * date.
     */
    private long createTime;
    private int orderDraftId;
    /**
     * orderStatus, approvalStatus, buyStatus and depositStatus are plain ints with no constants or
     * checks here, so their meanings come from the code that reads them.
     */
    private int orderStatus;
    private int approvalStatus;
    private int buyStatus;
    private int depositStatus;
    /**
     * Two separate print counters, one per print kind, read-only here.
     */
    private int printSaleCount;
    private int printHouseCount;
    private String thirdPartyOrderNo;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProductName() {
        return productName;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getOrderDraftId() {
        return orderDraftId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public int getPrintSaleCount() {
        return printSaleCount;
    }

    public int getPrintHouseCount() {
        return printHouseCount;
    }

    public String getThirdPartyOrderNo() {
        return thirdPartyOrderNo;
    }
}
