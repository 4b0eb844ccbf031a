/*
 * One row of a purchasing list: id, creation time, product name, customer and factory names, two
 * quantities and a purchase type code, held in a plain Serializable bean.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

//采购管理列表
public class ProcurementListEntity implements Serializable {
    /**
     * createTime : 1585377760000
     * houseNum : 1
     * id : 152
     * number : 1.0
     * productName : 桃花
     * purchaseType : 1
     */

    private long createTime;
    /**
     * customerName and factoryName are absent from the sample keys, so they stay null until set.
     */
    private String customerName;
    private String factoryName;
    /**
     * houseNum and number are doubles, with sample values 1 and 1.0. Whole counts therefore come
     * back as doubles and need formatting to display without a trailing .0.
     */
    private double houseNum;
    private long id;
    private double number;
    private String productName;
    private int purchaseType;

    /**
     * createTime is a long, and the sample value 1585377760000 exceeds the int maximum of
     * 2147483647, so narrowing it to int would lose data.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public double getHouseNum() {
        return houseNum;
    }

    public long getId() {
        return id;
    }

    public double getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setHouseNum(double houseNum) {
        this.houseNum = houseNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }
}
