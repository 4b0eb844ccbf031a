/*
 * Groups one product-and-color entry with its batch number, warehouse and stock ids, a quantity, a
 * total, a storage type and a list of OutStorageSelectEntity items. It is a plain Serializable
 * bean with no logic. The productColorId accessors sit ahead of their field but work like the
 * others.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

//半成品入库底部数据
public class ProcessDibuEntity implements Serializable {
    private String batchNumber;
    private int houseId;
    /**
     * Item list of OutStorageSelectEntity. Each element must itself be serializable for Java
     * serialization of this object to succeed, and the list is null until set.
     */
    private List<OutStorageSelectEntity> itemList;
    private double number;
    /**
     * productId and productColorId are set to 0 explicitly, the same as the int default, so a
     * fresh instance reports 0 for both until the setters run.
     */
    private int productId = 0;

    public int getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }

    private int productColorId = 0;
    private String productColor;
    private String productName;
    private int stockId;
    /**
     * storageType is an int code with no meaning defined here; any int is accepted.
     */
    private int storageType;

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    private int total;

    public String getBatchNumber() {
        return batchNumber;
    }

    public int getHouseId() {
        return houseId;
    }

    public List<OutStorageSelectEntity> getItemList() {
        return itemList;
    }

    public double getNumber() {
        return number;
    }

    public String getProductColor() {
        return productColor;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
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

    public void setItemList(List<OutStorageSelectEntity> itemList) {
        this.itemList = itemList;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
