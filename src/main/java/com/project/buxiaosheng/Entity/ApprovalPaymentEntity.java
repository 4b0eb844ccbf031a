/*
 * Read-only record of one payment approval. It links a payment id and a factory id with the names
 * of the initiator, approver, factory, customer and bank, plus an amount, a creation time and
 * three integer codes. Fields have getters only, so unset ones read as 0 or null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalPaymentEntity implements Serializable {
    private long id;
    private long paymentId;
    private long factoryId;
    private String initiatorName;
    private String approvalName;
    private String amount;
    /**
     * The creation time is held as a long, and this class does not fix its unit.
     */
    private long createTime;
    private int paymentStatus;
    private int handleStatus;
    private int paymentType;
    private String factoryName;
    private String customerName;
    private String bankName;

    public long getId() {
        return id;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public long getFactoryId() {
        return factoryId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBankName() {
        return bankName;
    }
}
