/*
 * Carries one stock line as plain fields: product, colour, warehouse and stock ids as longs that
 * read 0 until set, plus batch, label, quantity, price, count and unit. Nothing is validated or
 * derived, and it is Serializable, so instances can go through Java serialization as they are.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DirectBillingOutInfoEntity implements Serializable {
    private String batchNumber;
    private long houseId;
    private String labelNumber;
    private String number;
    /**
     * Kept as a string, so an empty or non-numeric price is stored as given; any parsing is left
     * to callers.
     */
    private String price;
    private long productColorId;
    private long productId;
    private long stockId;
    /**
     * Independent of number; this class never derives one from the other.
     */
    private int total;
    private String unitName;

    public String getBatchNumber() {
        return batchNumber;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getLabelNumber() {
        return labelNumber;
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

    public long getProductId() {
        return productId;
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

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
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

    public void setProductId(long productId) {
        this.productId = productId;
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
}
