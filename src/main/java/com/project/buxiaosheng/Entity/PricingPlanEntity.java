/*
 * Holds one row of the pricing-plan schedule list: its id, plan number, product and colour names,
 * and a status code.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One pricing plan row of the schedule list.
 */
public class PricingPlanEntity implements Serializable {
    private long id;
    private String planNo;
    private String productName;
    private String colorName;
    /**
     * An int code with no mapping here, read as 0 when absent, so 0 cannot be told apart from a
     * missing status.
     */
    private int status;

    public long getId() {
        return id;
    }

    public String getPlanNo() {
        return planNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getColorName() {
        return colorName;
    }

    public int getStatus() {
        return status;
    }
}
