/*
 * Holds one product line together with a list of per-stock items, each with a selection flag.
 * Neither class computes anything. The product's number is not summed from its items, and each
 * item's value and originalNumber are separate fields that callers must keep in step. Both classes
 * are Serializable, so a product and its items go through Java serialization together when
 * itemList holds a serializable list.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class DirectOutProductListEntity implements Serializable{
    private long houseId;
    /**
     * Not initialised, so getItemList returns null until setItemList is called. The setter keeps
     * the caller's list object itself.
     */
    private List<ItemListBean> itemList;
    /**
     * Stored as a double while price stays a string, so combining the two needs an explicit parse
     * by the caller.
     */
    private double number;
    private String price;
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    private int storageType;
    private int total;
    private String unitName;

    public long getHouseId() {
        return houseId;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public double getNumber() {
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

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setNumber(double number) {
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
     * Static nested and Serializable, so items can be created on their own and written along with
     * their product.
     */
    public static class ItemListBean implements Serializable {
        /**
         * Kept apart from value: setValue does not touch it, so the two can differ.
         */
        private double originalNumber;
        private long stockId;
        private int total;
        private double value;
        /**
         * Starts true, so a newly created item counts as selected until setSelect(false) is
         * called.
         */
        private boolean select = true;

        public double getOriginalNumber() {
            return originalNumber;
        }

        public long getStockId() {
            return stockId;
        }

        public int getTotal() {
            return total;
        }

        public double getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setOriginalNumber(double originalNumber) {
            this.originalNumber = originalNumber;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setStockId(long stockId) {
            this.stockId = stockId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
