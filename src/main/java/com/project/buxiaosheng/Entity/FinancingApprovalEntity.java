/*
 * Holds one financing approval record: ids, amounts as text, the factory and maker names, and
 * type, secondType and status as int codes whose meanings are not resolved in this class. All
 * fields are read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FinancingApprovalEntity implements Serializable {
    private int id;
    private String trimAmount;
    private String amount;
    private int operatorId;
    private int approvalId;
    private int financingId;
    /**
     * type and secondType are read separately, and nothing in this class links one to the other.
     */
    private int type;
    private int secondType;
    private String orderNo;
    private String factoryName;
    private String makingName;
    private String accountsDate;
    private int status;

    public int getId() {
        return id;
    }

    public String getTrimAmount() {
        return trimAmount;
    }

    public String getAmount() {
        return amount;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public int getFinancingId() {
        return financingId;
    }

    public int getType() {
        return type;
    }

    public int getSecondType() {
        return secondType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getMakingName() {
        return makingName;
    }

    public String getAccountsDate() {
        return accountsDate;
    }

    public int getStatus() {
        return status;
    }
}
