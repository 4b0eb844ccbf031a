/*
 * Compact expense row whose seven fields are a subset of ExpendDetailEntity, with the same names
 * and types, so values can be copied field by field through the accessors.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ExpendListEntity implements Serializable{
    private String amount,bankName,costsubjectName;
    private int id,approvalStatus,status;

    /**
     * Reads back 0 when never set, and is otherwise returned exactly as stored.
     */
    private long tallyTime;

    public String getAmount() {
        return amount;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCostsubjectName() {
        return costsubjectName;
    }

    public int getId() {
        return id;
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

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCostsubjectName(String costsubjectName) {
        this.costsubjectName = costsubjectName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTallyTime(long tallyTime) {
        this.tallyTime = tallyTime;
    }
}
