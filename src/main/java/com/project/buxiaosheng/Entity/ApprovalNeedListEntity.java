/*
 * Read-only record for one entry of an approval list tied to an order: order id and number,
 * several integer type and status codes, initiator and product names, a quantity, a deposit and a
 * creation time. Only getters exist, so the fields hold Java defaults unless filled from outside
 * the class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalNeedListEntity implements Serializable {
    private long id;
    private long orderId;
    private String orderNo;
    private int orderType;
    private int electronicOrder;
    private int payStatus;
    private String initiatorName;
    private String productName;
    /**
     * The quantity is text, not a number, so callers must parse it.
     */
    private String number;
    private long createTime;
    /**
     * The deposit is text as well, and an unset value reads as null, not zero.
     */
    private String deposit;
    private int subType;
    private int orderStatus;
    private int handleStatus;
    private int depositStatus;

    public long getId() {
        return id;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getProductName() {
        return productName;
    }

    public String getNumber() {
        return number;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeposit() {
        return deposit;
    }

    public int getSubType() {
        return subType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getDepositStatus() {
        return depositStatus;
    }
}
