/*
 * Carries one row of a per-person analysis as plain fields with getters and setters and no logic.
 * Money and count figures are kept as text, so a value like the sample's 3807.00 keeps its two
 * decimals exactly as received.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

//经办人分析
public class PrincipalAnalysisEntity implements Serializable {
    /**
     * costAmount : 3807.00
     * drawerId : 4
     * maori : 每件利润：0.0;净利润率：0.0;利润率：0.0
     * memberId : -2
     * number : 0
     * total : 10
     * turnover : 0.00
     */

    private String costAmount;
    /**
     * drawerId and memberId are ints, and the sample has memberId -2, so code reading them must
     * not assume ids are positive.
     */
    private int drawerId;
    private String drawerName;
    private String maori;
    private int memberId;
    private String number;
    /**
     * total is an int while number is a String, so the two counts need different handling when
     * compared or summed.
     */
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

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
