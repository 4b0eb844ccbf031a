/*
 * Holds one receipt list row. Unlike most entities here, amount is a double and createTime a long,
 * so both read 0 rather than null when absent. type, status and approvalStatus are int codes with
 * no mapping in this class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One row of the receipt list.
 */
public class ReceiptListEntity implements Serializable {
    private long id;
    private String name;
    private int type;
    private int status;
    private int approvalStatus;
    private double amount;
    private long createTime;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
