/*
 * Holds one factory payment or refund record, combining amount, bank, parties, approval outcome,
 * payment and tally times, status and trim amounts as plain private fields. Each getter returns
 * its field and each setter replaces it with no validation, so the integer codes can hold any
 * value and the string amounts are never parsed. The class is Serializable and keeps every field
 * in the serialized form.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryPaymentEntity implements Serializable {

    /**
     * amount, trimAmount and trimPrice are separate strings that no method relates to one another,
     * so either trim field may be filled while the other stays null.
     */
    private String amount;          //支付金额
    private String approvalRemark;  //审核意见
    /**
     * approvalStatus, refundType, status and type default to 0 when never set, which lies outside
     * each of their listed codes, so code that switches on them needs a branch for that.
     */
    private int approvalStatus;     //审核:1同意, 2不同意
    private String approverName;    //批准人姓名
    private String bankName;        //银行名称
    private long createTime;        //创建时间
    private String customerName;    //供货商
    private String factoryName;     //工厂
    /**
     * id is the record's only key and reads 0 until set.
     */
    private long id;                //主键
    private String operatorName;    //经办人
    /**
     * Payment time comes as preformatted text in paymentTimeStr, while createTime and tallyTime
     * are raw long values that the caller must format itself.
     */
    private String paymentTimeStr;  //付款时间
    /**
     * Nothing here ties refundType to type, so refundType can hold a value even when type is 1.
     */
    private int refundType;         //退款类型:1人工确认, 2供应商支付
    private String remark;          //备注
    private int status;             //汇款状态:1已完成 2未完成
    private long tallyTime;         //记账时间
    private String trimAmount;      //抹零
    private String trimPrice;      //抹零
    private int type;               //支付类型：1.汇款 2.退款转水费 3.退款转运费 4.退款转余额抵扣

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

    public long getId() {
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

    public void setId(long id) {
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
