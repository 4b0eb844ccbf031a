/*
 * One product line of an order: product name and id, colour, quantity, price and unit, held as a
 * flat serializable bean with plain accessors.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class VirtualOrderEntity  implements Serializable{

    /**
     * productName : 莫代尔
     * productId : 1
     * productColor : 橙色,白色
     * productColorId : 1,14
     * number : 30
     * price : 22.0
     * unitName : 匹
     */

    private String productName;
    private long productId;
    /**
     * A single String that, per the sample above, can carry several colour names joined by commas,
     * so splitting on commas yields the individual names.
     */
    private String productColor;
    private long productColorId;
    /**
     * number and price are Strings, so a line amount such as 30 times 22.0, giving 660.0, needs
     * both parsed first and fails on empty or non-numeric text.
     */
    private String number;
    private String price;
    /**
     * Unit name text shown next to the quantity; nothing here checks it against the product.
     */
    private String unitName;

    public String getProductName() {
        return productName;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductColor() {
        return productColor;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
