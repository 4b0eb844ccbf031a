/*
 * Holds one product color entry as an id, a product color id and its name, with plain getters and
 * setters and no checks.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionScheduleColorEntity implements Serializable {

    /**
     * Both ids are long and start at 0, so an unset id reads as 0.
     */
    private long id;
    private long productColorId;
    private String productColorName;

    public long getId() {
        return id;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }
}
