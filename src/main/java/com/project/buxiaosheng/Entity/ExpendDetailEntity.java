/*
 * Bean for one expense record in full detail: amounts, names and notes as Strings, ids and
 * statuses as ints, and two long time values. It has only plain getters and setters with no
 * validation. It includes every field of ExpendListEntity under the same name and type.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ExpendDetailEntity implements Serializable{
    /**
     * amount is text that must be parsed before any arithmetic. imgs is a single String, stored
     * and returned without being split.
     */
    private String amount,approvalRemark,approverName,bankName,costsubjectName,orderNo,remark,initiatorName,imgs;
    /**
     * status and approvalStatus are separate ints. Nothing here keeps them in step, and each reads
     * 0 when never set.
     */
    private int id,bankId,status,approvalStatus;
    /**
     * createTime and tallyTime are independent longs, and setting one does not change the other.
     */
    private long createTime,tallyTime;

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

    public int getBankId() {
        return bankId;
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

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getOrderNo() {
        return orderNo;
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

    public void setBankId(int bankId) {
        this.bankId = bankId;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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
}
