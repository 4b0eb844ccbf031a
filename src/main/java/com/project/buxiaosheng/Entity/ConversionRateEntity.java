/*
 * Groups two lists of rate rows, one whose rows carry customerName and one whose rows carry
 * productName, each row also holding bigGoods, sheetCloth and rate. The outer getters return the
 * same list object that was passed to the setter, so a change made through either reference is
 * seen by both. A list that was never set reads as null. Both row classes are static, so rows can
 * be built on their own without an outer instance.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ConversionRateEntity implements Serializable {

    private List<CustomerPanelListBean> customerPanelList;
    private List<ProductSheetListBean> productSheetList;

    public List<CustomerPanelListBean> getCustomerPanelList() {
        return customerPanelList;
    }

    public List<ProductSheetListBean> getProductSheetList() {
        return productSheetList;
    }

    public void setCustomerPanelList(List<CustomerPanelListBean> customerPanelList) {
        this.customerPanelList = customerPanelList;
    }

    public void setProductSheetList(List<ProductSheetListBean> productSheetList) {
        this.productSheetList = productSheetList;
    }

    /**
     * Row for productSheetList; it has the same three numeric fields as CustomerPanelListBean,
     * with productName in place of customerName, and keeps rate as a double while bigGoods and
     * sheetCloth are ints.
     */
    public static class ProductSheetListBean {

        private int bigGoods;
        private String productName;
        /**
         * rate is stored independently of bigGoods and sheetCloth; nothing here computes it from
         * them or checks it against them.
         */
        private double rate;
        private int sheetCloth;

        public int getBigGoods() {
            return bigGoods;
        }

        public String getProductName() {
            return productName;
        }

        public double getRate() {
            return rate;
        }

        public int getSheetCloth() {
            return sheetCloth;
        }

        public void setBigGoods(int bigGoods) {
            this.bigGoods = bigGoods;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSheetCloth(int sheetCloth) {
            this.sheetCloth = sheetCloth;
        }
    }

    public static class CustomerPanelListBean {

        private int bigGoods;
        private String customerName;
        private double rate;
        private int sheetCloth;

        public int getBigGoods() {
            return bigGoods;
        }

        public String getCustomerName() {
            return customerName;
        }

        public double getRate() {
            return rate;
        }

        public int getSheetCloth() {
            return sheetCloth;
        }

        public void setBigGoods(int bigGoods) {
            this.bigGoods = bigGoods;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSheetCloth(int sheetCloth) {
            this.sheetCloth = sheetCloth;
        }
    }
}
