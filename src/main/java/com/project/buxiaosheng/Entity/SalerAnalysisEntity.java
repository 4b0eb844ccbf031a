/*
 * Holds one row of per-person sales analysis: an id, a name and two amounts as text, with plain
 * getters and setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class SalerAnalysisEntity implements Serializable {

    /**
     * drawerId is a long here, while SalespersonAnalysisEntity keeps it as an int.
     */
    private long drawerId;
    private String drawerName;
    private String maori;
    private String turnover;

    public long getDrawerId() {
        return drawerId;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getMaori() {
        return maori;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setDrawerId(long drawerId) {
        this.drawerId = drawerId;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setMaori(String maori) {
        this.maori = maori;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
