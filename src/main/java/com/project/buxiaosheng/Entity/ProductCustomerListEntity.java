/*
 * Links a customer to that customer's own name for a product, with a row id. All read-only, and
 * the names read null when absent.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * A customer's own name for a product.
 */
public class ProductCustomerListEntity implements Serializable {
    private int id;
    private String customerName;
    private String productName;

    public int getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProductName() {
        return productName;
    }
}
