/*
 * Holds one processing step of a simple schedule together with the factory assigned to it:
 * factory, product and colour ids and names, unit and price text, a sales type and unit, a sort
 * position and a type label. Almost every field has a setter, so callers usually build an instance
 * field by field, not all at once. Prices and the arrition value are kept as strings, so they hold
 * exactly the text they were given, and any arithmetic has to parse them first. Sort starts at -1,
 * not 0, so an instance whose sort was never set can be told apart from one placed first.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One processing step of a simple schedule and the factory doing it.
 */
public class SimpleFactoryInfoEntity implements Serializable {
    private long factoryId;
    private String factoryName;
    private long procedureId;
    private long productId;
    private String productName;
    private long colorId;
    private String colorName;
    /**
     * An int kept apart from colorId and colorName, with its own getter and setter, so changing
     * one of the three never updates the others.
     */
    private int color;
    private String unitName;
    /**
     * Price fields are strings; a value such as "12.50" stays as that text, and an empty or
     * non-numeric value will only fail when some caller parses it.
     */
    private String unitPrice;
    private String otherPrice;
    private String arrition;
    private int salesType;
    private String salesUnit;
    /**
     * Defaults to -1, so a caller can test for -1 to see that no sort position was assigned;
     * setSort can overwrite it with any int, including -1 again.
     */
    private int sort = -1;
    /**
     * A String label, separate from the int salesType above; the two are set on their own and
     * never checked against each other.
     */
    private String type;

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public int getColor() {
        return color;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public String getArrition() {
        return arrition;
    }

    public int getSalesType() {
        return salesType;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public int getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public void setFactoryId(long factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setProcedureId(long procedureId) {
        this.procedureId = procedureId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public void setArrition(String arrition) {
        this.arrition = arrition;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }
}
