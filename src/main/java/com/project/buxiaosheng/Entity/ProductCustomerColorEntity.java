/*
 * One analysis row broken down by product, customer and color, kept as plain fields with getters
 * and setters and no logic. Ids are ints, money and most counts are text, and total is an int.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

//商品客户颜色列表
public class ProductCustomerColorEntity implements Serializable {
    /**
     * colorId : 513
     * customerId : -1
     * maori : 0.0
     * number : 0
     * productId : 737
     * rate : 0%
     * total : 1
     * turnover : 0.00
     */

    private int colorId;
    /**
     * customerId is -1 in the sample, so this field must accept negative ids and code reading it
     * must not assume they are positive.
     */
    private int customerId;
    private String maori;
    /**
     * name, productName and saleAmount do not appear among the sample keys, so each stays null
     * until its setter runs.
     */
    private String name;
    private String number;
    private int productId;
    private String productName;
    /**
     * rate keeps its percent sign, as in the sample 0%; strip it before parsing.
     */
    private String rate;
    private String saleAmount;
    private int total;
    /**
     * turnover and saleAmount are Strings, so figures like 0.00 keep their two decimals exactly.
     */
    private String turnover;

    public int getColorId() {
        return colorId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getMaori() {
        return maori;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRate() {
        return rate;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public int getTotal() {
        return total;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setMaori(String maori) {
        this.maori = maori;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
