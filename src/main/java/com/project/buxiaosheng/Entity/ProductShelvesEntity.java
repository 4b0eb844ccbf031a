/*
 * Records the shelf placement of one product: its productId, a shelves label as text and an int
 * shelvesNum, each stored and returned unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductShelvesEntity implements Serializable {
    private int productId;
    private String shelves;
    /**
     * shelvesNum defaults to 0 and its setter accepts any int, negative included.
     */
    private int shelvesNum;


    public int getProductId() {
        return productId;
    }

    public String getShelves() {
        return shelves;
    }

    public int getShelvesNum() {
        return shelvesNum;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setShelvesNum(int shelvesNum) {
        this.shelvesNum = shelvesNum;
    }
}
