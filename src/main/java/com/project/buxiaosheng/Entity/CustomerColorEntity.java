/*
 * Holds a customer color name, an on-color name and a color id, and both names can be read and
 * replaced.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerColorEntity implements Serializable {
    /**
     * onColorName and colorName are independent fields, so setting one leaves the other unchanged.
     */
    private String onColorName;
    private String colorName;
    private int colorId;

    public String getOnColorName() {
        return onColorName;
    }

    public void setOnColorName(String onColorName) {
        this.onColorName = onColorName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}
