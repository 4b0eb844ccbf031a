/*
 * Serializable bean for one stock line used in a material exchange. Identifiers are held as longs,
 * and the price, the quantities, the label, the batch and the names are held as strings, each
 * reached only through its own getter and setter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class MaterialExchangeEntity implements Serializable {

    /**
     * stockId : 836
     * batchNumber : ceshi0000001
     * price : 0.02
     * total : 10
     * houseId : 212981
     * productId : 21
     * productName : 电器详情-固定弧度32
     * productColorId : 1
     * productColor : 黑色
     * needTotal : 5
     * unitName : 米
     * number : 0
     */

    private long stockId;
    private String batchNumber;
    /**
     * price, total, needTotal and number are strings even though the sample shows numbers such as
     * 0.02 and 10. Nothing here parses them, and comparing them as text gives lexical order:
     * "5".compareTo("10") is positive, so "5" sorts after "10".
     */
    private String price;
    /**
     * labelNumber isn't among the sample keys and stays null until setLabelNumber is called.
     */
    private String labelNumber;
    private String total;
    /**
     * houseId, productId and productColorId are longs that default to 0 when unset, so an unset id
     * can't be told apart from a real id of 0.
     */
    private long houseId;
    private long productId;
    private String productName;
    private long productColorId;
    private String productColor;
    private String needTotal;
    private String unitName;
    private String number;

    public String getNeedTotal() {
        return needTotal;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public void setNeedTotal(String needTotal) {
        this.needTotal = needTotal;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public long getHouseId() {
        return houseId;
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

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getProductColor() {
        return productColor;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotal() {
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

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

}
