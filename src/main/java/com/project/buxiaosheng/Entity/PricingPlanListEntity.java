/*
 * Flat list-row record with a plan name, product and color details, and a creation date, all
 * stored through plain getters and setters without checks. Dates and totals are Strings, so any
 * sorting or summing must parse them first.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 功能：工序进销存类
 */

public class PricingPlanListEntity implements Serializable {

    /**
     * Kept as text with no format enforced. Sorting rows by it compares characters, which matches
     * date order only if every value uses the same zero-padded layout.
     */
    private String createdDate;
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int id;
    private String planName;
    private String productColorId;
    private String productColorName;
    /**
     * A String total; for example, "12" must be parsed before totals from several rows can be
     * added.
     */
    private String productColorTotal;
    private int productId;
    private String productName;

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getProductColorTotal() {
        return productColorTotal;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setProductColorId(String productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setProductColorTotal(String productColorTotal) {
        this.productColorTotal = productColorTotal;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
