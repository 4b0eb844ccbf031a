/*
 * Holds one detailed per-person analysis row with plain getters and setters. Its fields are those
 * of PrincipalAnalysisEntity plus rate, but the two classes share no type, so a field change meant
 * for both must be made in each.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

//经办人详细分析
public class PrincipalDetailAnalysisEntity implements Serializable {
    /**
     * costAmount : 0.00
     * drawerId : 1
     * maori : 每件利润：0.0;净利润率：0.0;利润率：0.0
     * memberId : 0
     * number : 0
     * rate : 0%
     * total : 10
     * turnover : 0.00
     */

    private String costAmount;
    private int drawerId;
    private String drawerName;
    /**
     * maori is a String, and the sample packs several labelled values separated by semicolons into
     * it. Nothing here parses it, so callers needing a single figure must split it themselves.
     */
    private String maori;
    private int memberId;
    private String number;
    /**
     * rate includes its percent sign in the sample (0%), so strip the sign before parsing it as a
     * number.
     */
    private String rate;
    private int total;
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

    public int getMemberId() {
        return memberId;
    }

    public String getNumber() {
        return number;
    }

    public String getRate() {
        return rate;
    }

    public int getTotal() {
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

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
