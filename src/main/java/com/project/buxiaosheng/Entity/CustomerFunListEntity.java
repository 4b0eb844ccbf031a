/*
 * Customer row with id, name, mobile, quota, excess operation, arrear and deposit. The id, name
 * and arrear can be changed, and the rest are read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerFunListEntity implements Serializable {
    private int id;
    private String name;
    private String mobile;
    private double quota;
    private String excessOperation;
    /**
     * arrear and deposit are doubles, so fractional amounts can pick up binary rounding when added
     * together.
     */
    private double arrear;
    private double deposit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public double getQuota() {
        return quota;
    }

    public String getExcessOperation() {
        return excessOperation;
    }

    public double getArrear() {
        return arrear;
    }

    public void setArrear(double arrear) {
        this.arrear = arrear;
    }

    public double getDeposit() {
        return deposit;
    }
}
