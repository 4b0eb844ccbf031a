/*
 * Holds one bill line, with alreadyAmount, amount and trimPrice kept as Strings and id, createTime
 * and type kept as numbers. Accessors store and return values without checks, so numeric fields
 * default to 0 and String fields to null when not set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerBillListEntity implements Serializable {

    private String alreadyAmount;
    private String amount;
    private String bankName;
    /**
     * createTime is a long here, so it can hold values beyond the int range of
     * CompletedListEntity.createTime.
     */
    private long createTime;
    private int id;
    private String orderNo;
    private String trimPrice;
    /**
     * type is a bare int with no named constants or range check here, so any int value is
     * accepted.
     */
    private int type;

    public String getAlreadyAmount() {
        return alreadyAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public int getType() {
        return type;
    }

    public void setAlreadyAmount(String alreadyAmount) {
        this.alreadyAmount = alreadyAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
