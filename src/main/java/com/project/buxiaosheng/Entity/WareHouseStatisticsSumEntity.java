/*
 * Holds four summary figures for warehouse movement, the outbound count and total and the inbound
 * count and total, all as Strings with plain accessors. It matches the summary part of
 * WareHouseStatisticsListEntity without the row list.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class WareHouseStatisticsSumEntity implements Serializable {
    /**
     * All four start null until set and, being text, must be parsed before being summed or
     * compared.
     */
    private String outStockNum;
    private String outStockTotal;
    private String warehousingNum;
    private String warehousingTotal;

    public String getOutStockNum() {
        return outStockNum;
    }

    public String getOutStockTotal() {
        return outStockTotal;
    }

    public String getWarehousingNum() {
        return warehousingNum;
    }

    public String getWarehousingTotal() {
        return warehousingTotal;
    }

    public void setOutStockNum(String outStockNum) {
        this.outStockNum = outStockNum;
    }

    public void setOutStockTotal(String outStockTotal) {
        this.outStockTotal = outStockTotal;
    }

    public void setWarehousingNum(String warehousingNum) {
        this.warehousingNum = warehousingNum;
    }

    public void setWarehousingTotal(String warehousingTotal) {
        this.warehousingTotal = warehousingTotal;
    }
}
