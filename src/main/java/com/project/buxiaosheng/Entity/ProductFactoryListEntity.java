/*
 * Links a supplier, by factory name, to its own name for a product, with a row id. All read-only,
 * and the names read null when absent.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * A supplier's own name for a product.
 */
public class ProductFactoryListEntity implements Serializable {
    private int id;
    private String factoryName;
    private String productName;

    public int getId() {
        return id;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getProductName() {
        return productName;
    }
}
