/*
 * Holds one income approval record as read-only values: identifiers, bank, initiator and approver
 * names, a name, an amount, a creation time and two integer status codes. Nothing in the class
 * assigns its fields, so each keeps its Java default (0 or null) unless set from outside, and
 * callers can only read it through the getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalInComeEntity implements Serializable {
    private long id;
    private long incomeId;
    private int type;
    private String bankName;
    private String initiatorName;
    private String approvalName;
    private String name;
    /**
     * The amount is kept as text, so parse it before doing any arithmetic.
     */
    private String amount;
    private long createTime;
    private int handleStatus;
    private int receiptStatus;

    public long getId() {
        return id;
    }

    public long getIncomeId() {
        return incomeId;
    }

    public int getType() {
        return type;
    }

    public String getBankName() {
        return bankName;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }
}
