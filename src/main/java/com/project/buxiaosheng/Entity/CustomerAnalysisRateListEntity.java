/*
 * Holds the same four values as CustomerAnalysisEntity plus number, rate and total, all as
 * Strings, but stores customerId as an int. Nothing ties rate to number or total, so each one must
 * be set on its own.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerAnalysisRateListEntity implements Serializable {

    private String maori;
    private String turnover;
    /**
     * customerId is an int, so copying a long customerId from CustomerAnalysisEntity needs a
     * narrowing cast, which keeps only the low 32 bits of larger values.
     */
    private int customerId;
    private String customerName;
    private String number;
    private String rate;
    private String total;

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMaori() {
        return maori;
    }

    public String getNumber() {
        return number;
    }

    public String getRate() {
        return rate;
    }

    public String getTotal() {
        return total;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setMaori(String maori) {
        this.maori = maori;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
