/*
 * Describes one stock code picked for an outbound line. It has setters for every field, so it is
 * built up by the caller field by field.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One stock code picked for an outbound line.
 */
public class OutHouseEntity implements Serializable {
    /**
     * id is text while stockId is a long, so the two are separate identifiers and cannot be
     * compared directly.
     */
    private String id;
    private long stockId;
    private String value;
    /**
     * total and value are free text, so they are not checked or converted on set.
     */
    private String total;
    private String pinNumber;

    public String getId() {
        return id;
    }

    public long getStockId() {
        return stockId;
    }

    public String getValue() {
        return value;
    }

    public String getTotal() {
        return total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }
}
