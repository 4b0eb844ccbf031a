/*
 * Holds two double totals, maori and turnover, with plain getters and setters. Both start at 0.0
 * and accept any double, including negative values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProfitAnalysisEntity implements Serializable {

    private double maori;
    private double turnover;

    public double getMaori() {
        return maori;
    }

    public double getTurnover() {
        return turnover;
    }

    public void setMaori(double maori) {
        this.maori = maori;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }
}
