/*
 * Holds one product line of a refund in a serializable bean: product name, label number, house and
 * settlement numbers, a refund amount as text, an int total and a per-color breakdown. The
 * colorList field and its accessors are typed with FinanceOrderProductEntity.ColorListBean, so the
 * nested ColorListBean and ValListBean declared here are not what this class stores. Those nested
 * classes follow the same shape, with a color name, total, price, unit name and a list of
 * total/value pairs. Every member is a plain getter or setter with no validation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RefundyProductListEntity implements Serializable {

    private String productName;
    private String labelNum;
    private int total;
    private String houseNum;
    private String settlementNum;
    /**
     * refundAmount and settlementNum are strings, and this class does no numeric parsing on them.
     */
    private String refundAmount;
    /**
     * colorList is null until setColorList is called, and the getter hands back the same list
     * reference, so changes made through it show up in this object.
     */
    private List<FinanceOrderProductEntity.ColorListBean> colorList;

    public String getProductName() {
        return productName;
    }

    public String getLabelNum() {
        return labelNum;
    }

    public int getTotal() {
        return total;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public List<FinanceOrderProductEntity.ColorListBean> getColorList() {
        return colorList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setLabelNum(String labelNum) {
        this.labelNum = labelNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setColorList(List<FinanceOrderProductEntity.ColorListBean> colorList) {
        this.colorList = colorList;
    }

    /**
     * Its valList is typed with FinanceOrderProductEntity.ColorListBean.ValListBean, not with the
     * ValListBean nested just below.
     */
    public static class ColorListBean {

        private String productColorName;
        private int total;
        private String price;
        private String unitName;
        private List<FinanceOrderProductEntity.ColorListBean.ValListBean> valList;

        public String getProductColorName() {
            return productColorName;
        }

        public int getTotal() {
            return total;
        }

        public String getPrice() {
            return price;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<FinanceOrderProductEntity.ColorListBean.ValListBean> getValList() {
            return valList;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setValList(List<FinanceOrderProductEntity.ColorListBean.ValListBean> valList) {
            this.valList = valList;
        }

        /**
         * Pairs an int total with an int value, and both read as 0 when never set.
         */
        public static class ValListBean {

            private int total;
            private int value;

            public int getTotal() {
                return total;
            }

            public int getValue() {
                return value;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
