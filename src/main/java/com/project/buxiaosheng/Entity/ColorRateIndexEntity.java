/*
 * Groups two lists for the color conversion view: one entry per product type and one per customer,
 * each with its own color count, sheet-cloth value and rate. The outer bean only holds the two
 * lists, and the nested beans are plain holders whose setters store values unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ColorRateIndexEntity implements Serializable {
    private List<CustomerPanelListBean> customerPanelList;
    private List<ProductSheetListBean> productSheetList;

    public List<CustomerPanelListBean> getCustomerPanelList() {
        return customerPanelList;
    }

    public List<ProductSheetListBean> getProductSheetList() {
        return productSheetList;
    }

    /**
     * Both list setters keep the caller's list object itself, and both fields are null until set.
     */
    public void setCustomerPanelList(List<CustomerPanelListBean> customerPanelList) {
        this.customerPanelList = customerPanelList;
    }

    public void setProductSheetList(List<ProductSheetListBean> productSheetList) {
        this.productSheetList = productSheetList;
    }

    /**
     * One product type's entry; rate is stored as given, and by the field formula 4 card colors
     * out of a type with 20 colors give 20.0.
     */
    public static class ProductSheetListBean {
        private int colorNumber; //颜色类型总数
        private long productId;
        private String productName; //类型名称
        private double rate; //打样转化率 (色卡布颜色数 / 该类型布的所有颜色数量 ）*100
        /**
         * colorNumber is an int while sheetCloth is a string, so computing a ratio from this entry
         * needs sheetCloth parsed first.
         */
        private String sheetCloth; // 颜色数

        public int getColorNumber() {
            return colorNumber;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public double getRate() {
            return rate;
        }

        public String getSheetCloth() {
            return sheetCloth;
        }

        public void setColorNumber(int colorNumber) {
            this.colorNumber = colorNumber;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSheetCloth(String sheetCloth) {
            this.sheetCloth = sheetCloth;
        }
    }

    /**
     * One customer's entry, with the same shape as the product entry but keyed by customerName
     * instead of a product id.
     */
    public static class CustomerPanelListBean {
        private int colorNumber; //颜色数
        private String customerName; //客户名称
        /**
         * rate is not recomputed from colorNumber or sheetCloth; the getter returns whatever the
         * setter received.
         */
        private double rate; //累计打样转化率 [ (sum(各个颜色出现的销单数)-色卡布类型数)/客户销售过的颜色类型总数 ] *100
        private String sheetCloth; //类型数量

        public int getColorNumber() {
            return colorNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public double getRate() {
            return rate;
        }

        public String getSheetCloth() {
            return sheetCloth;
        }

        public void setColorNumber(int colorNumber) {
            this.colorNumber = colorNumber;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSheetCloth(String sheetCloth) {
            this.sheetCloth = sheetCloth;
        }
    }
}
