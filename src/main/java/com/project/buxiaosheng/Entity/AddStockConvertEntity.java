/*
 * Mutable holder of a product and its colour as text, their long ids, a storage type code, a
 * remark and a list of StockItemsBean rows. Every field has a getter and a setter except the row's
 * batchNumber, which can only be set. Serializable lets the whole tree travel together.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AddStockConvertEntity implements Serializable {
    private String product;
    private String productColor;
    private long productColorId;
    private long productId;
    /**
     * An int code with no values fixed in this class; it stays 0 when unset.
     */
    private int storageType;
    private String remark;
    private List<StockItemsBean> stockItems;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<StockItemsBean> getStockItems() {
        return stockItems;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show up here
     * too; it stays null until this is called.
     */
    public void setStockItems(List<StockItemsBean> stockItems) {
        this.stockItems = stockItems;
    }

    /**
     * One stock row: an int stockId, a count in total, and number, maxValue and batchNumber kept
     * as text.
     */
    public static class StockItemsBean implements Serializable {
        private int stockId;
        private String number;
        private int total;
        private String maxValue;
        private String batchNumber;

        public int getStockId() {
            return stockId;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getMaxValue() {
            return maxValue;
        }

        /**
         * maxValue is text, so any numeric comparison must parse it first.
         */
        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        /**
         * There is no getter, so nothing here reads this value back.
         */
        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }
    }
}
