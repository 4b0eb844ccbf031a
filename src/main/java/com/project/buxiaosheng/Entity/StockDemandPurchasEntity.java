/*
 * Holds one demand line: a product and a colour, each by name and by int id, a number kept as
 * text, and two lists of cloth entries of other entity types. Getters and setters only store and
 * return values. Nothing links the ids to the names, or the two lists to each other.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StockDemandPurchasEntity implements Serializable {
    private String number;//件数
    private String productName;
    private String colorName;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public List<OutStorageSelectEntity> getClothList() {
        return clothList;
    }

    public void setClothList(List<OutStorageSelectEntity> clothList) {
        this.clothList = clothList;
    }

    public List<ProcessDibuEntity> getCloths() {
        return cloths;
    }

    public void setCloths(List<ProcessDibuEntity> cloths) {
        this.cloths = cloths;
    }

    /**
     * Both lists are null until set and are returned by reference, not copied.
     */
    private List<ProcessDibuEntity> cloths;//布条
    private List<OutStorageSelectEntity> clothList;//选择布条
    /**
     * The explicit 0 equals the int default, so both ids read as 0 until a setter changes them.
     */
    private int productId=0;
    private int productColorId=0;


    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }
}
