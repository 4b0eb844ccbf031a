/*
 * Read-only holder of summary values kept as text (totalAccount, toAccount, notAccount, fee,
 * total), a bank id, a page count and a list of ListBean entries. There are no setters or
 * constructor, so only reflection-based parsing fills it. Serializable lets it travel in an Intent
 * or Bundle.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AccountDetailEntity implements Serializable {
    private String totalAccount;
    private String toAccount;
    private String notAccount;
    private String fee;
    private String total;
    private int bankId;
    private int totalPage;
    /**
     * Stays null if never filled, so callers must check before iterating.
     */
    private List<ListBean> list;

    public String getTotalAccount() {
        return totalAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getNotAccount() {
        return notAccount;
    }

    public String getFee() {
        return fee;
    }

    public String getTotal() {
        return total;
    }

    public int getBankId() {
        return bankId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One entry: bank name, creation time, amount and fee as text, and a receipt id; it is
     * read-only like its parent.
     */
    public static class ListBean implements Serializable {
        private String bankName;
        private long createTime;
        private String amount;
        private String fee;
        private int receiptId;

        public String getBankName() {
            return bankName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getFee() {
            return fee;
        }

        public int getReceiptId() {
            return receiptId;
        }
    }
}
