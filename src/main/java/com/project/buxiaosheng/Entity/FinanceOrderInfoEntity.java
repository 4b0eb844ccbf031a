/*
 * Holds the header of a finance order: customer and contact details, order numbers, the money
 * amounts, and status codes, all read-only through getters. Amounts and dates are kept as text, so
 * any sum or comparison needs parsing first. The int fields such as payStatus, singleType and
 * orderType are codes whose values are not interpreted in this class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FinanceOrderInfoEntity implements Serializable {
    /**
     * A String, so any date ordering or formatting is done by the caller from this text.
     */
    private String createdDate;
    private String customerName;
    private String contactName;
    private String customerMobile;
    private String orderNo;
    /**
     * The price fields up to arrearsPrice, and receivablePrice below, are text; adding them as
     * numbers needs parsing, and parsing fails on text that is not a number.
     */
    private String netreceiptsPrice;
    private String depositPrice;
    private String trimPrice;
    private String arrearsPrice;
    /**
     * Held as an int rather than a boolean, so callers compare it against codes defined outside
     * this class.
     */
    private int electronicOrder;
    private String bankName;
    private String drawerName;
    /**
     * A long, while orderDetailId below is an int, so the two ids are not interchangeable without
     * a cast.
     */
    private long customerId;
    private String approvalRemark;
    private String deliveryAddress;
    private int payStatus;
    private String remark;
    private int total;
    private String outNumber;
    private String receivablePrice;
    private String labelNumber;
    private String settleNumber;
    private String accountsDate;
    private int singleType;
    /**
     * A single String even though the name is plural; any splitting into separate images is left
     * to the caller.
     */
    private String imgs;
    private int orderType;
    private int orderDetailId;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getRemark() {
        return remark;
    }

    public int getTotal() {
        return total;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public String getSettleNumber() {
        return settleNumber;
    }

    public String getAccountsDate() {
        return accountsDate;
    }

    public int getSingleType() {
        return singleType;
    }

    public String getImgs() {
        return imgs;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }
}
