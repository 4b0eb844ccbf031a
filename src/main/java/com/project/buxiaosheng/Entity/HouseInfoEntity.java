/*
 * Holds summary figures for one house: its id and name, an int total, and three totals kept as
 * strings. It has no logic beyond getters and setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseInfoEntity implements Serializable {
    private String houseName;
    /**
     * The kg, rice and code totals are strings. Any sum across houses must parse each one and
     * handle null.
     */
    private String totalKg;
    private String totalRice;
    private String totalCode;
    private int total;
    private int id;

    public String getHouseName() {
        return houseName;
    }

    public int getId() {
        return id;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalCode() {
        return totalCode;
    }

    public String getTotalKg() {
        return totalKg;
    }

    public String getTotalRice() {
        return totalRice;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalCode(String totalCode) {
        this.totalCode = totalCode;
    }

    public void setTotalKg(String totalKg) {
        this.totalKg = totalKg;
    }

    public void setTotalRice(String totalRice) {
        this.totalRice = totalRice;
    }
}
