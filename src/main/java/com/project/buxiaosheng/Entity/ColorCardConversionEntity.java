/*
 * Carries the color-card conversion summary: a total color count, the color-card cloth count and
 * their rate, each set independently.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ColorCardConversionEntity implements Serializable {
    private int colorTotal; //色号总数
    /**
     * rate is stored, not derived: by the formula, 3 card colors out of 12 give 25.0, but the
     * setters never recompute it from the other two fields.
     */
    private double rate; //打样转化率  (色卡布的颜色数 / 所有类型布的所有颜色数量 )*100
    private int sheetCloth; //色卡布的颜色数

    public int getColorTotal() {
        return colorTotal;
    }

    public double getRate() {
        return rate;
    }

    public int getSheetCloth() {
        return sheetCloth;
    }

    public void setColorTotal(int colorTotal) {
        this.colorTotal = colorTotal;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSheetCloth(int sheetCloth) {
        this.sheetCloth = sheetCloth;
    }
}
