/*
 * Holds one stock code picked from a warehouse: stock and warehouse ids, warehouse name, batch,
 * value, a whole-number total and a unit name, all settable one by one.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One stock code picked from a warehouse.
 */
public class StockSelectEntity implements Serializable {
    /**
     * An int id that is 0 until setStockId runs, so an unset id cannot be told apart from an id of
     * 0.
     */
    private int stockId;
    private int houseId;
    private String houseName;
    /**
     * Named batchNum here, not batchNumber as in the stock tree, so copying between the two must
     * map the names by hand.
     */
    private String batchNum;
    /**
     * A string stored unchanged; any numeric use must parse it.
     */
    private String value;
    /**
     * An int, so fractional totals cannot be held here.
     */
    private int total;
    private String unitName;

    public int getStockId() {
        return stockId;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getValue() {
        return value;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
