/*
 * One detailed product analysis row, held as text and id fields with plain getters and setters and
 * no logic.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

//商品详细分析
public class ProductAnalysisDetailEntity implements Serializable {
    /**
     * maori : 每件利润：0.0;净利润率：0.0;利润率：0.0
     * number : 0
     * productId : 567
     * productName : 水沃产品
     * rate : 0%
     * total : 1
     * turnover : 0.00
     */

    private String maori;
    private String number;
    /**
     * productId is an int here but a long in ProductAnalysisEntity, so ids above 2147483647 cannot
     * be copied into this field.
     */
    private int productId;
    private String productName;
    /**
     * rate keeps its percent sign (0% in the sample), so strip it before parsing.
     */
    private String rate;
    /**
     * total is a String here, whereas PrincipalAnalysisEntity and ProductCustomerColorEntity keep
     * total as an int. Code shared between them must handle the two types separately.
     */
    private String total;
    private String turnover;

    public String getMaori() {
        return maori;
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

    public String getTotal() {
        return total;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setMaori(String maori) {
        this.maori = maori;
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

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
