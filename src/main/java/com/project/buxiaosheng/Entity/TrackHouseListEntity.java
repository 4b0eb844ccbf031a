/*
 * Read-only row shared by the stock tracking lists, keyed by a long id. Apart from the id and the
 * integer purchaseType code, every value is kept as text. That includes planType and createdDate,
 * so ordering or comparing by date means parsing createdDate first; nothing here does it.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One row of the stock tracking lists.
 */
public class TrackHouseListEntity implements Serializable {
    private long id;
    private String productName;
    private String factoryName;
    private String number;
    private String houseNum;
    private String planType;
    private int purchaseType;
    private String initiatorName;
    private String createdDate;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getNumber() {
        return number;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getPlanType() {
        return planType;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
