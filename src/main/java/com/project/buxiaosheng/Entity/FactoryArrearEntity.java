/*
 * Bean pairing an overall totalArrear string with a list of per-factory rows. The total is stored
 * on its own and is not summed from the rows, and the list stays null until setItemList is called.
 * Both classes implement Serializable and expose only plain accessors.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryArrearEntity implements Serializable {

    /**
     * A String, so combining it with row arrears requires parsing. No method here keeps it equal
     * to their sum.
     */
    private String totalArrear;
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getTotalArrear() {
        return totalArrear;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setTotalArrear(String totalArrear) {
        this.totalArrear = totalArrear;
    }

    /**
     * Serializable, so a parent holding items can be serialized.
     */
    public static class ItemListBean implements Serializable {

        private String arrear;
        private String factoryName;
        private long id;
        /**
         * A long, while arrear on the same row is a String. The two are stored independently.
         */
        private long repayment;

        public String getArrear() {
            return arrear;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public long getId() {
            return id;
        }

        public long getRepayment() {
            return repayment;
        }

        public void setArrear(String arrear) {
            this.arrear = arrear;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRepayment(long repayment) {
            this.repayment = repayment;
        }
    }
}
