/*
 * Maps one factory colour to a product and to the company's own colour name, keeping ids as int
 * and both names as text, each behind a plain getter and setter with no checks. Being Serializable
 * lets it pass through Java serialization whole.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryColorEntity implements Serializable {
    //    id	主键id
//    productId	商品id
//    colorId	颜色id
//    colorName	颜色名字
//    onColorName  我司颜色名字
    private int id;
    /**
     * Unset ids read 0 because the fields are primitive ints.
     */
    private int productId;
    private int colorId;
    private String colorName;
    private String onColorName;

    public int getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public int getId() {
        return id;
    }

    public String getOnColorName() {
        return onColorName;
    }

    public int getProductId() {
        return productId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOnColorName(String onColorName) {
        this.onColorName = onColorName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
