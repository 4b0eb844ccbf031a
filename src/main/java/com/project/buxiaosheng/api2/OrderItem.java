/*
 * Serializable row describing one order line: product name, quantity text, a count, colour, unit
 * price, and product and colour ids, exposed through plain getters and setters.
 */
package com.project.buxiaosheng.api2;

import java.io.Serializable;

public class OrderItem implements Serializable {

    private String name;
    /**
     * nums starts at "1" while number starts empty. They are separate values, read through getNums
     * and getCount respectively.
     */
    private String nums = "1";
    private String number = "";
    private String color = "";
    private String price = "";
    /**
     * Both ids stay 0 until setColorId or setProductId assigns one.
     */
    private int productColorId = 0;
    private int productId = 0;

    public String getColor() {
        return color;
    }

    /**
     * Accessor names differ from the fields they use: getColorId/setColorId use productColorId,
     * getCount/setCount use number, and getUnitPrice/setUnitPrice use price.
     */
    public int getColorId() {
        return productColorId;
    }

    public String getCount() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }

    public int getProductId() {
        return productId;
    }

    public String getUnitPrice() {
        return price;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorId(int colorId) {
        this.productColorId = colorId;
    }

    public void setCount(String count) {
        this.number = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setUnitPrice(String price) {
        this.price = price;
    }
}
