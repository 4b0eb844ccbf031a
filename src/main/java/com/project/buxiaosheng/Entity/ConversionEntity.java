/*
 * Pairs two int values, big and sheet, behind plain accessors; both start at 0 and are stored
 * without any range check.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ConversionEntity implements Serializable {

    private int big;
    private int sheet;

    public int getBig() {
        return big;
    }

    public int getSheet() {
        return sheet;
    }

    public void setBig(int big) {
        this.big = big;
    }

    public void setSheet(int sheet) {
        this.sheet = sheet;
    }
}
