/*
 * Holds one payment record as plain fields with a getter and setter for each, and does no parsing,
 * checking or formatting of its own. Money-like values stay as the text they were set to, and the
 * status, approval, refund and type codes are raw ints whose meanings are not defined here. It
 * implements Serializable, so a whole instance can go through Java object serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class PaymentDetailEntity implements Serializable {


    /**
     * Kept as a String, so any sum or comparison needs parsing by the caller; an unset value reads
     * back as null.
     */
    private String amount;
    private String approvalRemark;
    /**
     * Unset int fields such as this read back as 0, so a caller cannot tell an unset code from a
     * code of 0.
     */
    private int approvalStatus;
    private String approverName;
    private String bankName;
    /**
     * createTime and tallyTime are longs stored as given; paymentTimeStr is separate text and is
     * not derived from either.
     */
    private long createTime;
    private String customerName;
    private String factoryName;
    /**
     * This id is an int, while PaymentListEntity keeps a long id, so moving an id from there to
     * here needs an explicit cast.
     */
    private int id;
    private String operatorName;
    private String paymentTimeStr;
    private int refundType;
    private String remark;
    private int status;
    private long tallyTime;
    /**
     * trimAmount and trimPrice are independent of amount; no setter here recomputes one field from
     * another.
     */
    private String trimAmount;
    private String trimPrice;
    private int type;

    public String getAmount() {
        return amount;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getApproverName() {
        return approverName;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public int getId() {
        return id;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPaymentTimeStr() {
        return paymentTimeStr;
    }

    public int getRefundType() {
        return refundType;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public long getTallyTime() {
        return tallyTime;
    }

    public String getTrimAmount() {
        return trimAmount;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public int getType() {
        return type;
    }

    /**
     * Each setter stores its argument as is, null included, and touches no other field.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPaymentTimeStr(String paymentTimeStr) {
        this.paymentTimeStr = paymentTimeStr;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTallyTime(long tallyTime) {
        this.tallyTime = tallyTime;
    }

    public void setTrimAmount(String trimAmount) {
        this.trimAmount = trimAmount;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
