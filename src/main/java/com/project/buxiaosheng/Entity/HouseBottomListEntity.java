/*
 * Holds one bottom row, used as the element type of HandleDetailEntity.ItemListBean.bottomList. It
 * has an int total with a number string, product name and color name, each reached through a plain
 * getter and setter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseBottomListEntity implements Serializable {
    /**
     * The total is numeric and reads 0 when unset, while number is free text.
     */
    private int total;
    private String number;
    private String productName;
    private String productColorName;

    public String getNumber() {
        return number;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getProductName() {
        return productName;
    }

    public int getTotal() {
        return total;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
