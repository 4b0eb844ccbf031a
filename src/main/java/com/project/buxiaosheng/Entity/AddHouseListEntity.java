/*
 * Write-only holder: its eight fields have setters but no getters, so nothing shown here reads
 * them back. It mixes long ids, int counts and codes, and text values, and each field is filled by
 * its own setter call before the object is passed on.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AddHouseListEntity implements Serializable {
    private String batchNumber;
    /**
     * The ids are long, unlike the int fields below.
     */
    private long productColorId;
    private long productId;
    private String shelves;
    private int buyOrderItemIds;
    private String value;
    private int total;
    private int storageType;

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setBuyOrderItemIds(int buyOrderItemIds) {
        this.buyOrderItemIds = buyOrderItemIds;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }
}
