/*
 * Describes cloth taken from stock as a serializable request item: product and color ids with
 * their names, house and stock ids, an int total, a number string, a long batch number and a
 * storage type. Plain getters and setters move the values in and out unchanged, and only
 * storageType starts at something other than the Java default.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RequestClothEntity implements Serializable {

    private int productColorId;
    private String colorName;
    private int productId;
    private String productName;
    private int houseId;
    private int stockId;
    /**
     * total is an int count, and the number string next to it is not checked against it.
     */
    private int total;
    private String number;
    /**
     * batchNumber is a long here, while RequestFactoryRefundEntity and
     * RequestDirectBillOrderEntity.ProductListBean.ItemListBean keep their batch number as a
     * String, so copying a value between them needs a conversion.
     */
    private long batchNumber;
    private int storageType = -1;// -1 until a storage type is set

    public int getProductColorId() {
        return productColorId;
    }

    public String getColorName() {
        return colorName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getStockId() {
        return stockId;
    }

    public int getTotal() {
        return total;
    }

    public String getNumber() {
        return number;
    }

    public long getBatchNumber() {
        return batchNumber;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setBatchNumber(long batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }
}
