/*
 * Holds six aggregate sales figures as plain text, each written by its setter and read back
 * unchanged by its getter, with no parsing, rounding or checks and no link between the fields.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductCustomerOrColorTotalEntity implements Serializable {
    /**
     * All six figures are Strings and start as null, so a value such as "12.50" comes back exactly
     * as stored; any arithmetic needs the caller to parse it and to handle null or non-numeric
     * text first.
     */
    private String salesTotal;
    private String sumRate;
    private String totalMaori;
    private String totalSaleAmount;
    private String totalSales;
    private String totalTurnover;

    public String getSalesTotal() {
        return salesTotal;
    }

    public String getSumRate() {
        return sumRate;
    }

    public String getTotalMaori() {
        return totalMaori;
    }

    public String getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public String getTotalTurnover() {
        return totalTurnover;
    }

    public void setSalesTotal(String salesTotal) {
        this.salesTotal = salesTotal;
    }

    public void setSumRate(String sumRate) {
        this.sumRate = sumRate;
    }

    public void setTotalMaori(String totalMaori) {
        this.totalMaori = totalMaori;
    }

    public void setTotalSaleAmount(String totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public void setTotalTurnover(String totalTurnover) {
        this.totalTurnover = totalTurnover;
    }
}
