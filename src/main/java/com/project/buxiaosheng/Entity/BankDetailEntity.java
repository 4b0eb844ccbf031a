/*
 * Wraps a list of bank name and amount pairs.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class BankDetailEntity implements Serializable {
    private List<ItemListBean> itemList;

    /**
     * Returns the stored list itself, so changes made through it alter this entity; it is null if
     * never set.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {
        private String bankName;
        private String amount;

        public String getBankName() {
            return bankName;
        }

        public String getAmount() {
            return amount;
        }
    }
}
