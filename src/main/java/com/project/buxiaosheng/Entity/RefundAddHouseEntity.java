/*
 * Carries one stock line as plain fields: product and colour ids, storage type, batch number,
 * shelf, cost price, an int total and a text value. It has no logic beyond getters and setters,
 * and implementing Serializable lets it travel whole through Java serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RefundAddHouseEntity implements Serializable {

    /**
     * The ids and storageType default to 0 when unset, so a 0 here cannot be told apart from a
     * real id 0. RefundProductList starts its ids at -1 instead, so copying from it must set these
     * explicitly.
     */
    private String batchNumber;
    private String costPrice;
    private int    productColorId;
    private int    productId;
    private String shelves;
    private int    storageType;
    private int    total;
    /**
     * value and costPrice are text while total is an int, so only value can carry a fractional
     * quantity.
     */
    private String value;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public int getProductId() {
        return productId;
    }

    public String getShelves() {
        return shelves;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getTotal() {
        return total;
    }

    public String getValue() {
        return value;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
