/*
 * Carries one product's per-colour sales rows together with six selection-wide totals. Every
 * quantity and amount is held as a String, so it is shown as given and must be parsed before any
 * sum or comparison. The totals are separate fields, not computed from productList, so they need
 * not match a sum over the rows.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * One product's sales per colour, with the totals of the whole selection as text.
 */
public class GoodsColorEntity implements Serializable {
    /**
     * Unset totals read null, not zero, so a display or parse step has to treat null separately
     * from an empty or "0" string.
     */
    private String totalKg;
    private String totalRice;
    private String totalCode;
    private String totalNumber;
    private String totalPrice;
    private String totalAll;
    /**
     * Null when the data holds no list, so callers check for null before iterating or taking the
     * size.
     */
    private List<ProductListBean> productList;

    public String getTotalKg() {
        return totalKg;
    }

    public String getTotalRice() {
        return totalRice;
    }

    public String getTotalCode() {
        return totalCode;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * One colour row. colorTotal, number and productPrice are text like the parent totals, and the
     * class keeps no link between a row and the totals above.
     */
    public static class ProductListBean implements Serializable {
        private String colorName;
        private String colorTotal;
        private String number;
        private String productPrice;

        public String getColorName() {
            return colorName;
        }

        public String getColorTotal() {
            return colorTotal;
        }

        public String getNumber() {
            return number;
        }

        public String getProductPrice() {
            return productPrice;
        }
    }
}
