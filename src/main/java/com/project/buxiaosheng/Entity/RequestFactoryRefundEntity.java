/*
 * Describes one item of a factory refund as a serializable request. It names a product, color,
 * house and stock by long ids and adds an int total, a number string and a batch number as text.
 * Getters and setters only store and return these values, so an unset id reads as 0 and an unset
 * string reads as null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RequestFactoryRefundEntity implements Serializable {

    private long productId;
    private long houseId;
    /**
     * batchNumber is a String here, unlike the long used by RequestClothEntity.
     */
    private String batchNumber;
    private String number;
    private int total;
    private long stockId;
    private long productColorId;

    public String getBatchNumber() {
        return batchNumber;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getNumber() {
        return number;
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

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setNumber(String number) {
        this.number = number;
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
}
