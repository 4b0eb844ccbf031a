/*
 * One row of a bank transfer list holding an id, target and source bank names, a creation time and
 * an amount, all read-only. The fuller set of transfer fields is in BankConvertDetailEntity.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BankConvertListEntity implements Serializable {
    private long id;
    private String intoBankName;
    private String outBankName;
    private long createTime;
    private String amount;

    public long getId() {
        return id;
    }

    public String getIntoBankName() {
        return intoBankName;
    }

    public String getOutBankName() {
        return outBankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }
}
