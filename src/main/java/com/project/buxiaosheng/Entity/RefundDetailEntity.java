/*
 * Holds the header of one record keyed by id and orderNo: bank, company, customer and house
 * references, drawer name, images, remark, several price figures kept as text, and both a numeric
 * createTime and a text createdDate. Each field has a plain getter and setter, and nothing is
 * derived or validated. singleType is the only field with a non-zero default.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RefundDetailEntity implements Serializable {

    private String accountsDate;
    private String amount;
    /**
     * bankId and bankName are stored independently, and the same holds for houseId and houseName.
     * Setting one never updates the other, so both must be set to stay consistent.
     */
    private int bankId;
    private String bankName;
    private int companyId;
    /**
     * copewithPrice, realpayPrice, trimPrice, deposit and amount are strings that this class never
     * relates to one another. Any arithmetic between them must parse each value first and allow
     * for null.
     */
    private String copewithPrice;
    /**
     * createTime is a long that reads 0 when unset, and createdDate and accountsDate are separate
     * text fields. No conversion links the numeric and text forms.
     */
    private long createTime;
    private String createdDate;
    /**
     * customerId is a long while the other ids are ints, so code copying ids between fields must
     * keep that widening in mind.
     */
    private long customerId;
    private String customerMobile;
    private String customerName;
    private String deposit;
    private String drawerName;
    private int houseId;
    private String houseName;
    private int id;
    /**
     * imgs is a single string; turning it into separate images is left to callers.
     */
    private String imgs;
    private String orderNo;
    private String realpayPrice;
    private String remark;
    private String trimPrice;

    public String getAccountsDate() {
        return accountsDate;
    }

    public String getAmount() {
        return amount;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCompanyId() {
        return companyId;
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

    public long getCustomerId() {
        return customerId;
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

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getId() {
        return id;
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

    public String getRemark() {
        return remark;
    }

    /**
     * Although declared among the getters, this field starts at -1 on construction. It stays -1
     * until setSingleType is called, and because it is not transient, Java serialization writes
     * and restores its current value.
     */
    private int singleType = -1;

    public int getSingleType() {
        return singleType;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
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

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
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

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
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

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }
}
