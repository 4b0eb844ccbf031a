/*
 * Read-only page of ListBean entries plus a total page count; each entry holds a receipt id, bank
 * name, amount as text, creation time and three int codes. Unfilled ints stay 0 and unfilled
 * references stay null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AccountListEntity implements Serializable {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int receiptId;
        private String bankName;
        private String amount;
        private long createTime;
        /**
         * status, type and approvalStatus are plain int codes; no value is given a meaning in this
         * class.
         */
        private int status;
        private int type;
        private int approvalStatus;

        public int getReceiptId() {
            return receiptId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getApprovalStatus() {
            return approvalStatus;
        }
    }
}
