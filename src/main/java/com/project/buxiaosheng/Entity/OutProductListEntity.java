/*
 * Carries one product/color entry with a house id, price and quantity text, a storage type, a list
 * of batches and a flat item list. clone gives a shallow copy made by Object.clone, so the copy
 * gets its own scalar fields but shares the same batch and item list objects. Batch and item beans
 * follow the same pattern as the other entities: plain fields, an expend flag that starts false,
 * and a select flag that starts true.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares Cloneable so that super.clone() inside clone succeeds; without it, Object.clone would
 * throw CloneNotSupportedException.
 */
public class OutProductListEntity implements Serializable,Cloneable {

    private List<BatchNumberListBean> batchNumberList;
    private long houseId;
    private String number;
    private String price;
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    private int storageType;
    private int total;
    private String unitName;
    /**
     * Flat items of the nested ItemListBean type. They are held separately from the items under
     * batchNumberList.
     */
    private List<BatchNumberListBean.ItemListBean> itemList;

    /**
     * Returns a field-by-field copy. Both list references are copied as they are, so adding to or
     * editing an item through the copy also changes the original's lists.
     */
    @Override
    public Object clone() {
        OutProductListEntity o = null;
        try {
            o = (OutProductListEntity)super.clone();
        } catch(CloneNotSupportedException e) {
            // The catch only prints the stack trace. In that case o stays null and null is
            // returned, so a caller would get null instead of an exception.
            e.printStackTrace();
        }
        return o;
    }

    public List<BatchNumberListBean> getBatchNumberList() {
        return batchNumberList;
    }

    public long getHouseId() {
        return houseId;
    }

    public List<BatchNumberListBean.ItemListBean> getItemList() {
        return itemList;
    }

    public String getNumber() {
        return number;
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

    public int getStorageType() {
        return storageType;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setBatchNumberList(List<BatchNumberListBean> batchNumberList) {
        this.batchNumberList = batchNumberList;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setItemList(List<BatchNumberListBean.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * One batch: batch number, number string, total, unit name and item list, plus an expend flag
     * that starts false.
     */
    public static class BatchNumberListBean implements Serializable,Cloneable{

        private String batchNumber;
        private boolean expend;
        private List<ItemListBean> itemList;
        private String number;
        private int total;
        private String unitName;

        public String getBatchNumber() {
            return batchNumber;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public String getNumber() {
            return number;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * One stock item. Its batch number starts as an empty string rather than null, and select
         * starts true.
         */
        public static class ItemListBean implements Serializable,Cloneable{

            /**
             * Starts as an empty string, so string methods on it need no null check unless
             * setBatchNumber(null) is called.
             */
            private String batchNumber="";
            /**
             * New items count as selected until setSelect(false) is called.
             */
            private boolean select = true;
            /**
             * Int stock id, so values above Integer.MAX_VALUE cannot be held here.
             */
            private int stockId;
            private int total;
            private String value;
            /**
             * Separate text field next to value; it is null until setOriginalNumber is called, and
             * nothing here fills it from other fields.
             */
            private String originalNumber;


            public String getBatchNumber() {
                return batchNumber;
            }

            public String getOriginalNumber() {
                return originalNumber;
            }

            public int getStockId() {
                return stockId;
            }

            public int getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            public boolean isSelect() {
                return select;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setOriginalNumber(String originalNumber) {
                this.originalNumber = originalNumber;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setStockId(int stockId) {
                this.stockId = stockId;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
