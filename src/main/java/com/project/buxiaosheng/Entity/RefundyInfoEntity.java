/*
 * Holds the header of one record identified by refundyId and orderNo, as plain fields with getters
 * and setters. It covers customer, bank, house and drawer names, images, remark, price figures
 * kept as text, and both a numeric createTime and a text createdDate. Its fields match
 * RefundDetailEntity's, except that refundyId takes the place of id and it has no bank, company,
 * customer or house ids and no singleType.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RefundyInfoEntity implements Serializable {

    private String accountsDate;
    /**
     * amount, copewithPrice, deposit, realpayPrice and trimPrice are strings. A missing figure is
     * null, and any arithmetic has to parse each value first.
     */
    private String amount;
    private String bankName;
    private String copewithPrice;
    /**
     * createTime reads 0 when unset. It is independent of the text fields createdDate and
     * accountsDate, and nothing here converts between them.
     */
    private long   createTime;
    private String createdDate;
    private String customerMobile;
    private String customerName;
    private String deposit;
    private String drawerName;
    private String houseName;
    /**
     * imgs is kept as one string; any splitting into separate images happens in callers.
     */
    private String imgs;
    private String orderNo;
    private String realpayPrice;
    /**
     * refundyId is an int with no sentinel, so an unset id reads as 0.
     */
    private int    refundyId;
    private String remark;
    private String trimPrice;

    public String getAccountsDate() {
        return accountsDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getImgs() {
        return imgs;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public int getRefundyId() {
        return refundyId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setAccountsDate(String accountsDate) {
        this.accountsDate = accountsDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCopewithPrice(String copewithPrice) {
        this.copewithPrice = copewithPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRealpayPrice(String realpayPrice) {
        this.realpayPrice = realpayPrice;
    }

    public void setRefundyId(int refundyId) {
        this.refundyId = refundyId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }
}
