/*
 * Three-level tree: a product with a total count and number, its colours as ColorListBean entries
 * each with a unit, total, number and a list of ValListBean entries, and each of those holding a
 * count, a value and a pinNumber. The upper two levels are read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AlreadyProductInfoEntity implements Serializable {
    private String productName;
    private int total;
    private String number;
    /**
     * Stays null if never filled, as does each colour's valList.
     */
    private List<ColorListBean> colorList;

    public String getProductName() {
        return productName;
    }

    public int getTotal() {
        return total;
    }

    public String getNumber() {
        return number;
    }

    public List<ColorListBean> getColorList() {
        return colorList;
    }

    public static class ColorListBean implements Serializable {
        private String productColorName;
        private String unitName;
        private int total;
        private String number;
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

        public String getNumber() {
            return number;
        }

        public List<ValListBean> getValList() {
            return valList;
        }

        /**
         * Unlike its parents, this level has setters, so its entries can be edited in place; total
         * can be set but has no getter, so it is never read back here.
         */
        public static class ValListBean implements Serializable {
            private int total;
            private String value;
            private String pinNumber;

            public void setTotal(int total) {
                this.total = total;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }
        }
    }
}
