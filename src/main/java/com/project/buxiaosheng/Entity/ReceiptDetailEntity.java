/*
 * Holds one receipt's details as plain fields, with a getter and setter for each, and does no
 * computing or checking of its own. The money figures amount, fee, arrears and tirmAmount are kept
 * as text, so any sum or comparison has to parse them first. The status-like codes are ints and
 * the two times are longs. Implementing Serializable lets an instance be written out and read back
 * whole through Java serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's fields. Adding,
 * removing or retyping a field therefore makes copies serialized earlier fail to read back.
 */
public class ReceiptDetailEntity implements Serializable {

    /**
     * The money values are strings, so a missing figure is null rather than zero. Callers that
     * parse them must handle null and non-numeric text.
     */
    private String        amount;
    private String        approvalRemark;
    /**
     * approvalStatus, refundType, status and type are int codes whose meanings are not defined
     * here. An unset code reads as 0, which cannot be told apart from a real code 0.
     */
    private int           approvalStatus;
    private String        approverName;
    private String        arrears;
    private String        bankName;
    private String        costsubjectName;
    /**
     * createTime and tallyTime are numeric and read 0 when unset, while receiptTimeStr already
     * holds a time as text. Nothing in this class converts between these forms.
     */
    private long          createTime;
    private String        customerName;
    private String        factoryName;
    private String        fee;
    /**
     * imgs is a single string, not a list; any splitting into separate entries happens outside
     * this class.
     */
    private String        imgs;
    private String        operatorName;
    private String        receiptTimeStr;
    private int           refundType;
    private String        remark;
    private int           status;
    private long          tallyTime;
    private String        tirmAmount;
    private int           type;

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

    public String getArrears() {
        return arrears;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCostsubjectName() {
        return costsubjectName;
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

    public String getFee() {
        return fee;
    }

    public String getImgs() {
        return imgs;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getReceiptTimeStr() {
        return receiptTimeStr;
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

    public String getTirmAmount() {
        return tirmAmount;
    }

    public int getType() {
        return type;
    }

    /**
     * Every setter stores its argument as given, with no trimming, range check or parsing, so
     * empty or malformed text passes through unchanged.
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

    public void setArrears(String arrears) {
        this.arrears = arrears;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCostsubjectName(String costsubjectName) {
        this.costsubjectName = costsubjectName;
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

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setReceiptTimeStr(String receiptTimeStr) {
        this.receiptTimeStr = receiptTimeStr;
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

    public void setTirmAmount(String tirmAmount) {
        this.tirmAmount = tirmAmount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
