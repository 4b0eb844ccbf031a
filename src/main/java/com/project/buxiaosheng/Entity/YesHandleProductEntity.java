/*
 * Holds one product record and its per-color details as a plain serializable bean; fields are set
 * and read through matching getters and setters with no checks or conversion. Each product carries
 * a list of ColorListBean entries, and each color entry in turn carries two lists of further
 * records. Most quantities and money values are kept as text, so any arithmetic on them must parse
 * them first.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The class is Serializable, so every object held in its lists must also be serializable for the
 * whole record to serialize.
 */
public class YesHandleProductEntity implements Serializable {
    private String houseNum;
    private String totalNumber;
    /**
     * Numeric count kept as an int next to the text field totalNumber; the two are set
     * independently and nothing here keeps them consistent.
     */
    private int total;
    private String productName;
    private String factoryProductName;
    private String settlementNum;
    private String receivableAmount;
    private String buyNum;
    /**
     * Null until setColorList is called; getColorList then returns that same list object, so
     * callers iterating it need to handle null.
     */
    private List<ColorListBean> colorList;

    public String getBuyNum() {
        return buyNum;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public int getTotal() {
        return total;
    }

    public String getProductName() {
        return productName;
    }

    public String getFactoryProductName() {
        return factoryProductName;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public List<ColorListBean> getColorList() {
        return colorList;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }


    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setFactoryProductName(String factoryProductName) {
        this.factoryProductName = factoryProductName;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    /**
     * The list is stored as passed, not copied, so later changes by the caller show through.
     */
    public void setColorList(List<ColorListBean> colorList) {
        this.colorList = colorList;
    }

    /**
     * Per-color entry whose total is separate from the product-level total; no code here sums
     * color totals into the product.
     */
    public static class ColorListBean implements Serializable {
        private String productColorName;
        private String factoryColorName;
        private String batchNumber;
        private int total;
        private String unitName;
        /**
         * Stored as a string like the product's amounts and never parsed here.
         */
        private String price;
        private List<HouseBottomListEntity> bottomList;
        /**
         * Elements are the ValListBean nested in AlreadyProductInfoEntity, not the ValListBean
         * declared below, so the two types cannot be mixed in this list.
         */
        private List<AlreadyProductInfoEntity.ColorListBean.ValListBean> valList;

        public String getProductColorName() {
            return productColorName;
        }

        public String getFactoryColorName() {
            return factoryColorName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getPrice() {
            return price;
        }

        public List<HouseBottomListEntity> getBottomList() {
            return bottomList;
        }

        public List<AlreadyProductInfoEntity.ColorListBean.ValListBean> getValList() {
            return valList;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setFactoryColorName(String factoryColorName) {
            this.factoryColorName = factoryColorName;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Both list setters keep the caller's list object, as setColorList does, and the getters
         * hand that same object back.
         */
        public void setBottomList(List<HouseBottomListEntity> bottomList) {
            this.bottomList = bottomList;
        }

        public void setValList(List<AlreadyProductInfoEntity.ColorListBean.ValListBean> valList) {
            this.valList = valList;
        }

        /**
         * Pair of int counters that stay zero until set; unlike its enclosing classes it does not
         * declare Serializable.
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
