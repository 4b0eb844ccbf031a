/*
 * Holds a goods summary: several total figures kept as strings, plus a productList of per-product
 * rows. None of the totals is computed from productList here. A caller that changes the list must
 * set the totals itself if they are to match. Each ProductListBean row pairs an int id and int
 * count with string name, price and number fields.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsListEntity implements Serializable {


    /**
     * totalKg : 总成本（千克）
     * totalNumber : 合计数量
     * totalCode : 总成本金额（码）
     * totalRice : 总成本金额（米）
     * totalPrice : 总成本额
     * productList : [{"productPrice":"产品单价","productTotal":"产品数量","productName":"产品名称","number":"单位","productId":1}]
     * totalAll : 合计
     */

    private String totalKg;
    /**
     * All six totals are strings. Summing or comparing them needs parsing by the caller, who must
     * also handle null for any total never set.
     */
    private String totalNumber;
    private String totalCode;
    private String totalRice;
    private String totalPrice;
    private String totalAll;
    /**
     * Null until setProductList runs. The getter returns this same list, not a copy.
     */
    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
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

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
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
     * One per-product row. Its count is an int but its price is a string, so price times count
     * needs the price parsed first. For example, a count of 3 and a price of "2.50" give 7.5 only
     * after parsing.
     */
    public static class ProductListBean {
        private String productPrice;
        private int productTotal;
        private String productName;
        private String number;
        private int productId;

        public String getNumber() {
            return number;
        }

        public int getProductId() {
            return productId;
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

        public void setProductId(int productId) {
            this.productId = productId;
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
