/*
 * Holds one set of bigGoods, sheetCloth and rate, the same three fields as the row classes in
 * ConversionRateEntity, but as a standalone serializable object. Nothing links rate to the two int
 * values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ConversionRateInfoEntity implements Serializable {

    private int bigGoods;
    private double rate;
    private int sheetCloth;

    public int getBigGoods() {
        return bigGoods;
    }

    public double getRate() {
        return rate;
    }

    public int getSheetCloth() {
        return sheetCloth;
    }

    public void setBigGoods(int bigGoods) {
        this.bigGoods = bigGoods;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSheetCloth(int sheetCloth) {
        this.sheetCloth = sheetCloth;
    }
}
