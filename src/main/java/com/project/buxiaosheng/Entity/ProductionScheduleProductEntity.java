/*
 * Holds one product of a production schedule: a long product id and its name, read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One product of a production schedule.
 */
public class ProductionScheduleProductEntity implements Serializable {
    private long productId;
    private String productName;

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
}
