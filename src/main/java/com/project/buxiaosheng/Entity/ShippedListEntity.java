/*
 * Holds one sales order row for listing: ids, customer, product and drawer names, a quantity and a
 * creation time, plus several integer status and count fields. Every field is read-only here, so
 * an instance keeps exactly the values it was filled with. It is Serializable and has no
 * references to other objects, so a whole row can be passed around as one value.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One sales order row of the shipping lists.
 */
public class ShippedListEntity implements Serializable {
    private long id;
    private String orderNo;
    private long customerId;
    private String customerName;
    private String productName;
    /**
     * Kept as text rather than a number, so any sum or comparison must parse it first.
     */
    private String number;
    private int drawerId;
    private String drawerName;
    /**
     * A long, whose unit this class does not fix; callers must convert it before showing a date.
     */
    private long createTime;
    private long importId;
    private int assignState;
    private int notice;
    /**
     * An int, unlike the long order id, so it cannot hold values above Integer.MAX_VALUE.
     */
    private int orderDraftId;
    private int electronicOrder;
    private int payStatus;
    /**
     * Held as two separate int counts, one for each print kind, each read-only here.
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

    public long getCustomerId() {
        return customerId;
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

    public int getDrawerId() {
        return drawerId;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getImportId() {
        return importId;
    }

    public int getAssignState() {
        return assignState;
    }

    public int getNotice() {
        return notice;
    }

    public int getOrderDraftId() {
        return orderDraftId;
    }

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public int getPayStatus() {
        return payStatus;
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
