/*
 * Plain three-field bean with getters and setters only. Unlike the other beans here, it does not
 * implement Serializable.
 */
package com.project.buxiaosheng.Entity;

public class FactoryBillInfoEntity {
    private String arrear;
    /**
     * A long stored and returned unchanged, reading 0 when never set.
     */
    private long repaymentTime;
    private String factoryName;

    public String getArrear() {
        return arrear;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public long getRepaymentTime() {
        return repaymentTime;
    }

    public void setArrear(String arrear) {
        this.arrear = arrear;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setRepaymentTime(long repaymentTime) {
        this.repaymentTime = repaymentTime;
    }
}
