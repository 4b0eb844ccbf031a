/*
 * Holds one row of a refund listing as a mutable, serializable bean: an id, two int status codes,
 * customer, initiator and product names, a creation time, a house number, a linked order id and a
 * price kept as text. Each field is reached only through its plain getter and setter, with no
 * checks or derived values. Fields never set keep Java defaults: 0 for the numbers and null for
 * the strings.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RefundyListEntity implements Serializable {

    /**
     * id is a long, while refundyOrderId below is an int, so an id above Integer.MAX_VALUE fits
     * here but would not fit in the order id.
     */
    private long id;
    private int handleStatus;
    private int returnStatus;
    private String customerName;
    /**
     * createTime is a raw long; this class applies no unit or conversion to it.
     */
    private long createTime;
    private String houseNum;
    private String initiatorName;
    private int refundyOrderId;
    /**
     * copewithPrice is stored as a String, so any arithmetic on it needs the caller to parse it,
     * and it reads as null until set.
     */
    private String copewithPrice;
    private String productName;

    public long getId() {
        return id;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public int getRefundyOrderId() {
        return refundyOrderId;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setRefundyOrderId(int refundyOrderId) {
        this.refundyOrderId = refundyOrderId;
    }

    public void setCopewithPrice(String copewithPrice) {
        this.copewithPrice = copewithPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
