/*
 * Holds a customer's name, an arrear kept as a String, and a repaymentTime stored as a long that
 * is 0 until set; values pass through the accessors unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerBillInfoEntity implements Serializable {

    private String arrear;
    private String customerName;
    private long repaymentTime;

    public String getArrear() {
        return arrear;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getRepaymentTime() {
        return repaymentTime;
    }

    public void setArrear(String arrear) {
        this.arrear = arrear;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setRepaymentTime(long repaymentTime) {
        this.repaymentTime = repaymentTime;
    }
}
