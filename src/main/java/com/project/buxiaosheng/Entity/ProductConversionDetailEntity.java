/*
 * One product conversion detail: a product name with two whole-number quantities and a fractional
 * rate, stored as given with no arithmetic.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

//产品转换详情
public class ProductConversionDetailEntity implements Serializable {
    /**
     * bigGoods : 5
     * productName : 产品1
     * rate : 12.0
     * sheetCloth : 3
     */

    private int bigGoods;
    private String productName;
    /**
     * rate is a double (12.0 in the sample) while bigGoods and sheetCloth are ints (5 and 3). This
     * class does not compute any of them from the others.
     */
    private double rate;
    private int sheetCloth;

    public int getBigGoods() {
        return bigGoods;
    }

    public String getProductName() {
        return productName;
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

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSheetCloth(int sheetCloth) {
        this.sheetCloth = sheetCloth;
    }
}
