/*
 * Groups the lines of a finance order by product, then by colour, then by individual value with
 * its pin number. Every level is read-only through getters, and the lists are null unless filled
 * from outside the class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FinanceOrderProductEntity implements Serializable {
    private String productName;
    /**
     * Text, while each colour's total below is an int, so the two cannot be compared without
     * parsing.
     */
    private String totalNumber;
    private List<ColorListBean> colorList;

    public String getProductName() {
        return productName;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public List<ColorListBean> getColorList() {
        return colorList;
    }

    /**
     * One colour of the product with its unit, prices and batch; all prices are text, as received.
     */
    public static class ColorListBean implements Serializable {
        private String productColorName;
        private String unitName;
        private int total;
        private String price;
        private String batchNumber;
        private String costPrice;
        private String realOrderPrice;
        private List<ValListBean> valList;

        public String getProductColorName() {
            return productColorName;
        }

        public String getUnitName() {
            return unitName;
        }

        public int getTotal() {
            return total;
        }

        public String getPrice() {
            return price;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public String getRealOrderPrice() {
            return realOrderPrice;
        }

        public List<ValListBean> getValList() {
            return valList;
        }

        /**
         * Pairs a single value with the pin number it belongs to.
         */
        public static class ValListBean implements Serializable {
            private String value;
            private String pinNumber;

            public String getValue() {
                return value;
            }

            public String getPinNumber() {
                return pinNumber;
            }
        }
    }
}
