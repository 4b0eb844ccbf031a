/*
 * Holds one order as plain mutable fields, with a list of product rows, each of which holds a list
 * of item rows: three levels in all. No method computes or checks anything. Every getter returns
 * its field and every setter overwrites it, so totals, prices and counts at each level agree only
 * if callers keep them in step. All three classes implement Serializable, so the whole graph,
 * lists included, can go through Java serialization as long as the list objects stored are
 * serializable too. Fields marked transient are left out of that stream.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直接开单实体
 */

public class DirectBillingOrderEntity implements Serializable {
    /**
     * Separate from the labelNumber on each ItemListBean; this class never copies one into the
     * other.
     */
    private String labelNumber;
    /**
     * Amount fields such as this are kept as strings, so no parsing, arithmetic or rounding
     * happens here, and a null or non-numeric value is passed through unchanged.
     */
    private String arrearsPrice;
    /**
     * Primitive long, so it reads as 0 until set rather than null.
     */
    private long bankId;
    private String deposi;
    private String imgs;
    private String netreceiptsPrice;
    private String outNumber;
    /**
     * Not initialised, so getProductList returns null until setProductList is called. The setter
     * keeps the caller's list object itself, so later changes to that list show through this
     * entity.
     */
    private List<ProductListBean> productList;
    private String receivablePrice;
    private String remark;
    private String settleNumber;
    /**
     * Starts at -1 rather than the int default of 0, so getSingleType returns -1 until
     * setSingleType stores another value.
     */
    private int singleType = -1;
    /**
     * Not derived from productList or the per-product totals; it changes only through setTotal.
     */
    private int total;
    private String trimPrice;
    /**
     * Set by the only constructor, so every instance starts with a caller-chosen type; setType can
     * still replace it later.
     */
    private int type;

    /**
     * No no-argument constructor is declared, so code that creates an instance must pass type.
     * Java deserialization does not call this constructor; serialized field values are read from
     * the stream instead.
     */
    public DirectBillingOrderEntity(int type) {
        this.type = type;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public long getBankId() {
        return bankId;
    }

    public String getDeposi() {
        return deposi;
    }

    public String getImgs() {
        return imgs;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public String getOutNumber() {
        return outNumber;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this order
     * directly.
     */
    public List<ProductListBean> getProductList() {
        return productList;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettleNumber() {
        return settleNumber;
    }

    public int getSingleType() {
        return singleType;
    }

    public int getTotal() {
        return total;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public int getType() {
        return type;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setDeposi(String deposi) {
        this.deposi = deposi;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public void setNetreceiptsPrice(String netreceiptsPrice) {
        this.netreceiptsPrice = netreceiptsPrice;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettleNumber(String settleNumber) {
        this.settleNumber = settleNumber;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested class, so a product row can be built without an outer instance. It is
     * Serializable because otherwise writing the outer productList with Java serialization would
     * fail with NotSerializableException.
     */
    public static class ProductListBean implements Serializable{
        /**
         * Stored and returned as given; nothing in these classes reads it.
         */
        private boolean expend;
        private String number;
        private String price;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private int rateType;
        private String rateValue;
        private int stroageType;
        /**
         * Like the outer total, it is not computed from itemList.
         */
        private int total;
        private String unitBefore;
        private String unitName;
        /**
         * Starts as an empty ArrayList, so getItemList returns null only after setItemList has
         * been given null.
         */
        private List<ItemListBean> itemList = new ArrayList<>();
        /**
         * Reads 0 until setOrderDetailId is called.
         */
        private long orderDetailId = 0;
        /**
         * Independent of the houseType on each ItemListBean; setting one does not change the
         * other.
         */
        private int houseType = 0;

        public int getHouseType() {
            return houseType;
        }

        /**
         * Returns the live list, so callers can append items through it without calling
         * setItemList.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public String getNumber() {
            return number;
        }

        public long getOrderDetailId() {
            return orderDetailId;
        }

        public String getPrice() {
            return price;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getRateType() {
            return rateType;
        }

        public String getRateValue() {
            return rateValue;
        }

        public int getStroageType() {
            return stroageType;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitBefore() {
            return unitBefore;
        }

        public String getUnitName() {
            return unitName;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        /**
         * Replaces the default empty list with the caller's reference, including null.
         */
        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderDetailId(long orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }

        public void setRateValue(String rateValue) {
            this.rateValue = rateValue;
        }

        public void setStroageType(int stroageType) {
            this.stroageType = stroageType;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitBefore(String unitBefore) {
            this.unitBefore = unitBefore;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Item row held in ProductListBean.itemList. It is also Serializable so that items are
         * written together with their product.
         */
        public static class ItemListBean implements Serializable{
            private String afterValue;
            private String baseValue;
            private String batchNumber;
            private boolean conversion;
            private long houseId;
            private String houseName;
            private String labelNumber;
            private String number;
            private String pinNumber;
            /**
             * Defaults to false, unlike the select flag on
             * DirectOutProductListEntity.ItemListBean, which starts true.
             */
            private boolean select;
            private String showNumber;
            private String stock;
            private long stockId;
            private int total;
            private String unitName;
            private String value;
            /**
             * Starts as the string "1" rather than null. It is a string, so any numeric use must
             * parse it.
             */
            private String valueNum = "1";
            /**
             * Starts at -1 rather than 0, so getChangeType returns -1 until setChangeType stores
             * another value.
             */
            private int changeType = -1;   //变更类型
            /**
             * Being transient, it is not written by Java serialization, so a deserialized item
             * reads false here.
             */
            private transient boolean canModify = false;   //用来判断是否能编辑
            /**
             * Also transient. After Java deserialization it reads false, not the true its
             * initializer gives, because field initializers of a Serializable class do not run
             * when an object is read back. Code that depends on it being true must set it again
             * after reading.
             */
            private transient boolean canUpdateData = true;   //用来判断是否要去更新数据
            private int houseType = 0;

            public String getAfterValue() {
                return afterValue;
            }

            public String getBaseValue() {
                return baseValue;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public int getChangeType() {
                return changeType;
            }

            public long getHouseId() {
                return houseId;
            }

            public String getHouseName() {
                return houseName;
            }

            public int getHouseType() {
                return houseType;
            }

            public String getLabelNumber() {
                return labelNumber;
            }

            public String getNumber() {
                return number;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public String getShowNumber() {
                return showNumber;
            }

            public String getStock() {
                return stock;
            }

            public long getStockId() {
                return stockId;
            }

            public int getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getValue() {
                return value;
            }

            public String getValueNum() {
                return valueNum;
            }

            public boolean isCanModify() {
                return canModify;
            }

            public boolean isCanUpdateData() {
                return canUpdateData;
            }

            public boolean isConversion() {
                return conversion;
            }

            public boolean isSelect() {
                return select;
            }

            public void setAfterValue(String afterValue) {
                this.afterValue = afterValue;
            }

            public void setBaseValue(String baseValue) {
                this.baseValue = baseValue;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setCanModify(boolean canModify) {
                this.canModify = canModify;
            }

            /**
             * The only way to bring canUpdateData back to true after deserialization has left it
             * false.
             */
            public void setCanUpdateData(boolean canUpdateData) {
                this.canUpdateData = canUpdateData;
            }

            public void setChangeType(int changeType) {
                this.changeType = changeType;
            }

            public void setConversion(boolean conversion) {
                this.conversion = conversion;
            }

            public void setHouseId(long houseId) {
                this.houseId = houseId;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public void setHouseType(int houseType) {
                this.houseType = houseType;
            }

            public void setLabelNumber(String labelNumber) {
                this.labelNumber = labelNumber;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setShowNumber(String showNumber) {
                this.showNumber = showNumber;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Accepts any string, null included, replacing the "1" default.
             */
            public void setValueNum(String valueNum) {
                this.valueNum = valueNum;
            }
        }
    }
}
