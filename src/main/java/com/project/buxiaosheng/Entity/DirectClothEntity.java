/*
 * Holds one stock line with a batch, warehouse, product, colour and stock ids, an amount and a
 * count, as mutable fields with plain accessors and no checks.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DirectClothEntity implements Serializable {
    private String batchNumber;
    /**
     * Ids here are int, unlike the long ids in the neighbouring entities, so a value above
     * Integer.MAX_VALUE (2147483647) cannot be stored without a narrowing cast by the caller.
     */
    private int houseId;
    /**
     * A double, so fractional amounts are kept, but with binary floating-point rounding: for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double number;
    private int productColorId;
    private int productId;
    private int stockId;
    private int total;

    public String getBatchNumber() {
        return batchNumber;
    }

    public int getHouseId() {
        return houseId;
    }

    public double getNumber() {
        return number;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public int getProductId() {
        return productId;
    }

    public int getStockId() {
        return stockId;
    }

    public int getTotal() {
        return total;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
