/*
 * Holds a list of per-customer arrear rows together with a totalArrear string. totalArrear is
 * stored separately from itemList, so it does not change when rows are added or removed. The list
 * getter returns the exact list given to the setter. Both fields read as null until set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class CustomerArrearListEntity implements Serializable {

    private List<ItemListBean> itemList;
    private String totalArrear;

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
     * Serializable, so a populated itemList can be carried with Java serialization of the outer entity.
     */
    public static class ItemListBean implements Serializable {

        private String arrear;
        private String customerName;
        /**
         * id and repayment are longs that start at 0, while arrear stays a String that is null
         * until set; repayment can therefore hold only whole numbers.
         */
        private long id;
        private long repayment;
        private String salesmanName;

        public String getArrear() {
            return arrear;
        }

        public String getCustomerName() {
            return customerName;
        }

        public long getId() {
            return id;
        }

        public long getRepayment() {
            return repayment;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setArrear(String arrear) {
            this.arrear = arrear;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRepayment(long repayment) {
            this.repayment = repayment;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }
    }
}
