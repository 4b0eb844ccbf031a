/*
 * Holds a smaller payment record with the same plain getter and setter pattern and no logic. Each
 * of its ten fields also appears by name in PaymentDetailEntity; amount stays text and the status,
 * approval and type codes stay raw ints.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class PaymentListEntity implements Serializable {

    private String amount;
    private int approvalStatus;
    private String bankName;
    private long createTime;
    private String customerName;
    private String factoryName;
    /**
     * A long here, unlike the int id in PaymentDetailEntity.
     */
    private long id;
    private String remark;
    private int status;
    private int type;

    public String getAmount() {
        return amount;
    }

    public int getApprovalStatus() {
        return approvalStatus;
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

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters overwrite one field with the argument, null included; unset Strings read back as
     * null and unset numbers as 0.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
