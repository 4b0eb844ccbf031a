/*
 * One summary product analysis row: a product id and name, with two figures kept as text.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

//商品分析
public class ProductAnalysisEntity implements Serializable {
    /**
     * maori : 0.0
     * productId : 567
     * productName : 水沃产品
     * turnover : 0.00
     */

    private String maori;
    /**
     * productId is long, wider than the int productId of ProductAnalysisDetailEntity, so passing
     * it there needs a narrowing cast.
     */
    private long productId;
    private String productName;
    /**
     * turnover stays text, so the sample's 0.00 keeps both decimals.
     */
    private String turnover;

    public String getMaori() {
        return maori;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setMaori(String maori) {
        this.maori = maori;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
