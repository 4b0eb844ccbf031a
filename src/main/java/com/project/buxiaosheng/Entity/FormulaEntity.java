/*
 * Holds only a product name, read through its getter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FormulaEntity implements Serializable {
    private String productName;

    public String getProductName() {
        return productName;
    }
}
