/*
 * One customer receipt: customer name, receipt time as text, amount, creation and tally times as
 * longs, remark, bank name, approval remark, tirmAmount, images and an integer type, all
 * read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerReceiptEntity implements Serializable {
    private String customerName;
    /**
     * receiptTimeStr is already text and is kept beside the numeric createTime and tallyTime, and
     * nothing here derives one from another.
     */
    private String receiptTimeStr;
    private String amount;
    private long createTime;
    private String remark;
    private String bankName;
    private long tallyTime;
    private String approvalRemark;
    private String tirmAmount;
    private String imgs;
    private int type;

    public String getCustomerName() {
        return customerName;
    }

    public String getReceiptTimeStr() {
        return receiptTimeStr;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getBankName() {
        return bankName;
    }

    public long getTallyTime() {
        return tallyTime;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getTirmAmount() {
        return tirmAmount;
    }

    public String getImgs() {
        return imgs;
    }

    public int getType() {
        return type;
    }
}
