/*
 * Holds a product sales listing: six overall totals as strings and a list of per-product rows.
 * Getters and setters only pass fields through, so the totals are not recomputed from the rows and
 * can disagree with them if they are set that way.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class SaleProductListEntity implements Serializable {

    /**
     * Totals are text, so values keep their formatting and callers must parse them before
     * arithmetic; unset ones are null.
     */
    private String totalAll;
    private String totalCode;
    private String totalKg;
    private String totalNumber;
    private String totalPrice;
    private String totalRice;
    /**
     * Null until setSaleList runs. The getter returns that same list, not a copy.
     */
    private List<SaleListBean> saleList;

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public String getTotalCode() {
        return totalCode;
    }

    public String getTotalKg() {
        return totalKg;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalRice() {
        return totalRice;
    }

    public void setSaleList(List<SaleListBean> saleList) {
        this.saleList = saleList;
    }

    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }

    public void setTotalCode(String totalCode) {
        this.totalCode = totalCode;
    }

    public void setTotalKg(String totalKg) {
        this.totalKg = totalKg;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalRice(String totalRice) {
        this.totalRice = totalRice;
    }

    /**
     * Static and Serializable, so each row can be serialized together with the parent list.
     */
    public static class SaleListBean implements Serializable {

        private String number;
        private String productName;
        private String productPrice;
        /**
         * productTotal is the only primitive number in the row, so it reads 0 when unset while the
         * string fields read null.
         */
        private int productTotal;

        public String getNumber() {
            return number;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public int getProductTotal() {
            return productTotal;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setProductTotal(int productTotal) {
            this.productTotal = productTotal;
        }
    }
}
