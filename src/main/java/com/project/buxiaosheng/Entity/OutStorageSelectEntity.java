/*
 * Holds one selectable stock line: house, product, color and stock ids, label and batch numbers,
 * quantity and price text, units, a change type and a value number. The product, color and stock
 * ids and changeType start at -1, and valueNum starts at "1". The two flags conversion and
 * canUpdateData are transient, so Java serialization drops them. Because field initializers do not
 * run during deserialization, a deserialized copy has canUpdateData false even though a new
 * instance starts true.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class OutStorageSelectEntity implements Serializable {

    private int houseId;
    private String houseName;
    private String labelNumber;
    private int needId;
    private String needTotal;
    private String number;
    private String price;
    /**
     * Starts at -1, so a read of -1 means no setter has stored another value yet. This lets an
     * unset id be told apart from id 0.
     */
    private int productColorId =-1;
    private int productId=-1;
    private String stock;
    /**
     * Same -1 starting value as the product and color ids.
     */
    private int stockId = -1;
    private int total;
    private String unitBefore;
    private String unitName;

    /**
     * Text that starts as "1", not null, so reading it before any setter runs still gives a value.
     */
    private String valueNum="1";
    /**
     * Starts at -1 until setChangeType is called; the code does no range check.
     */
    private int changeType = -1;
    private String batchNumber;


    /**
     * Transient, so it is not written by Java serialization and comes back false.
     */
    private transient boolean conversion = false;
    /**
     * Starts true on construction, but after Java deserialization it is false, because
     * initializers of a Serializable class are not rerun.
     */
    private transient boolean canUpdateData = true;

    public String getBatchNumber() {
        return batchNumber;
    }

    public int getChangeType() {
        return changeType;
    }



    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public int getNeedId() {
        return needId;
    }

    public String getNeedTotal() {
        return needTotal;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public int getProductId() {
        return productId;
    }

    public String getStock() {
        return stock;
    }

    public int getStockId() {
        return stockId;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitBefore() {
        return unitBefore;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getValueNum() {
        return valueNum;
    }

    public boolean isCanUpdateData() {
        return canUpdateData;
    }

    public boolean isConversion() {
        return conversion;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCanUpdateData(boolean canUpdateData) {
        this.canUpdateData = canUpdateData;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }



    public void setConversion(boolean conversion) {
        this.conversion = conversion;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public void setNeedId(int needId) {
        this.needId = needId;
    }

    public void setNeedTotal(String needTotal) {
        this.needTotal = needTotal;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitBefore(String unitBefore) {
        this.unitBefore = unitBefore;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValueNum(String valueNum) {
        this.valueNum = valueNum;
    }

    /**
     * An int total paired with a double value. It is separate from the outer class's fields and
     * not Serializable.
     */
    public static class ItemListBean {

        private int total;
        private double value;

        public int getTotal() {
            return total;
        }

        public double getValue() {
            return value;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
