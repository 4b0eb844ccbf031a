/*
 * Bank ledger summary: total income and total expenditure as text, plus a list of entries. Each
 * entry carries a fee, an object name, a bank, times, an amount, type codes and several linked
 * ids. The totals are stored apart from the entries, so nothing here keeps them equal to a sum
 * over itemList, and callers read both as delivered.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class BankDetailLlistEntity implements Serializable {
    private String totalIncome;
    private String totalExpenditure;
    private List<ItemListBean> itemList;

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalExpenditure() {
        return totalExpenditure;
    }

    /**
     * Returns the live list reference rather than a copy.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {
        private String fee;
        private String objectName;
        private String bankName;
        /**
         * Each entry has both a numeric createTime and a text lastUpdatedDate.
         */
        private long createTime;
        private String amount;
        /**
         * Each entry holds separate incomeType and paymentType codes as well as a type field, and
         * the class does not tie them together.
         */
        private int incomeType;
        private int paymentType;
        private String lastUpdatedDate;
        private int type;
        private String orderNo;
        /**
         * paId, pmcId, orderDetailId and receiptId are ints, so an absent link reads as 0.
         */
        private int paId;
        private int pmcId;
        private int orderDetailId;
        private int receiptId;

        public String getFee() {
            return fee;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getBankName() {
            return bankName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }

        public int getIncomeType() {
            return incomeType;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public int getType() {
            return type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getPaId() {
            return paId;
        }

        public int getPmcId() {
            return pmcId;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public int getReceiptId() {
            return receiptId;
        }
    }
}
