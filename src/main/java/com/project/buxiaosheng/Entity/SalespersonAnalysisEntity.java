/*
 * Holds one per-person analysis row: an id, a name and six figures as text, among them cost,
 * turnover and rate. No figure is derived from another here, so rate is not computed from the
 * other fields and holds only what was set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class SalespersonAnalysisEntity implements Serializable {

    private String costAmount;
    /**
     * drawerId is an int here, unlike the long used in SalerAnalysisEntity, so an id above the int
     * range would not fit.
     */
    private int drawerId;
    private String drawerName;
    private String maori;
    private String number;
    private String rate;
    private String total;
    private String turnover;

    public String getCostAmount() {
        return costAmount;
    }

    public int getDrawerId() {
        return drawerId;
    }

    public String getDrawerName() {
        return drawerName;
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

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public void setDrawerId(int drawerId) {
        this.drawerId = drawerId;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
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
