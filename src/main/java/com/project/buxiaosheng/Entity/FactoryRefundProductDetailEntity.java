/*
 * Describes the products of one factory refund as a three-level tree. The outer object gives a
 * product's name, counts and refund amount. Each ColorListBean gives one colour's price, unit and
 * count plus a list of ValListBean entries, and each of those gives a batch number with its count
 * and piece-or-bundle marker. Readers walk colorList, then each valList, and every level only
 * stores and returns what it is given. Only the outer class declares Serializable; the nested
 * beans do not.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryRefundProductDetailEntity implements Serializable {

    /**
     * getColorList and setColorList pass the list reference through unchanged, so it is null until
     * set and edits made through either side are shared.
     */
    private List<ColorListBean> colorList;  //颜色批次信息
    private String              outNumber;  //外部数量
    private String              productName;//商品名字
    private String              refundAmount;//退款金额
    private String              settlementNum;//结算数量
    private String              total;      //统计外部和内部数量

    public List<ColorListBean> getColorList() {
        return colorList;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getTotal() {
        return total;
    }

    public void setColorList(List<ColorListBean> colorList) {
        this.colorList = colorList;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * ColorListBean keeps total as an int, while the outer total and each ValListBean total are
     * strings, and nothing sums the inner counts into the outer ones.
     */
    public static class ColorListBean {
        private String      price;              //商品价格
        private String      productColorName;   //商品颜色
        private int         total;              //商品数量
        private String      unitName;           //单位
        private List<ValListBean> valList;      //尺码批号信息

        public String getPrice() {
            return price;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<ValListBean> getValList() {
            return valList;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setValList(List<ValListBean> valList) {
            this.valList = valList;
        }

        /**
         * Innermost entry of the tree; value is text, so a check of the piece-or-bundle marker
         * must compare strings, not ints.
         */
        public static class ValListBean {

            private String pinNumer;        //批次信息
            private String total;           //商品数量
            private String value;           //类型：件0，捆1

            public String getPinNumer() {
                return pinNumer;
            }

            public String getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            public void setPinNumer(String pinNumer) {
                this.pinNumer = pinNumer;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
