/*
 * Every field has a setter, so a caller can copy the id, name, unit, storage and rate of a chosen
 * row one by one. These are the same fields FunProductListEntity offers, with productId matching
 * its int id.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * The product picked on a product list screen, handed back to the caller in an Intent.
 */
public class FormulaItemEntity implements Serializable {
    private String productName;
    private int productId;
    private int storageType;
    private int unitId;
    private String unitName;
    /**
     * Set like the others but offered without a getter in this class.
     */
    private int rateType;
    private String rateValue;

    public String getProductName() {
        return productName;
    }

    public int getProductId() {
        return productId;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }
}
