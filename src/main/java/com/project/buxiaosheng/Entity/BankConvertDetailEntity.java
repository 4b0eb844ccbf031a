/*
 * Details of one transfer between two bank accounts: source and target bank names, amount, remark,
 * a creation time as a long and a tally time as text.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BankConvertDetailEntity implements Serializable {
    private long createTime;
    private String amount;
    private String outBankName;
    private String intoBankName;
    private String remark;
    /**
     * The tally time is text while the creation time is numeric, so the two need different
     * handling when compared or formatted.
     */
    private String tallyTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getOutBankName() {
        return outBankName;
    }

    public String getIntoBankName() {
        return intoBankName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTallyTime() {
        return tallyTime;
    }
}
