/*
 * Mutable pair of text values, value and pinNumber, which can be built empty and filled through
 * setters or built filled in one step.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AddCodeEntity implements Serializable {
    private String value;
    private String pinNumber;

    /**
     * Leaves both fields null until the setters run.
     */
    public AddCodeEntity() {
    }

    public AddCodeEntity(String value, String pinNumber) {
        this.value = value;
        this.pinNumber = pinNumber;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }
}
