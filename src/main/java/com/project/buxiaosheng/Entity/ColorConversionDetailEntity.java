/*
 * Carries cumulative sales and conversion figures as a serializable bean: one stored rate plus
 * five running totals, each passed through its getter and setter unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ColorConversionDetailEntity implements Serializable {
    /**
     * All totals, including the type count in salesTotal, are strings, so any sum or ratio must
     * parse them first and treat null as unset.
     */
    private String salesTotal; //累计销售类型总数
    /**
     * sumRate is stored as supplied; the class never derives it from the totals beside it, so
     * changing a total leaves the rate as it was.
     */
    private double sumRate; //累计打样转化率 [ (sum(各个颜色出现的销单数)-色卡布类型数)/所有销售过的颜色类型总数 ] *100
    private String totalMaori; //累计毛利
    private String totalSaleAmount; //累计销售量
    private String totalSales; //累计销售额
    private String totalTurnover; //累计营业金额

    public String getSalesTotal() {
        return salesTotal;
    }

    public double getSumRate() {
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

    public void setSumRate(double sumRate) {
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
