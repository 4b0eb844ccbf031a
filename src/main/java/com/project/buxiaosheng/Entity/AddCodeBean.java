/*
 * Mutable holder of three text values, number, pinNumber and total, each with a getter and a
 * setter; it is Serializable, so it can be passed whole between components.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AddCodeBean implements Serializable {
    private String number;
    private String pinNumber;
    private String total;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
