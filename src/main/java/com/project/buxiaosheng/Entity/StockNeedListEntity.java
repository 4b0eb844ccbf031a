/*
 * Flat listing row with two ids, several names, a number and a house number as text, a creation
 * time, and two int codes. Plain accessors store and return each value unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class StockNeedListEntity implements Serializable {

    /**
     * Primitive long, so it reads as 0 when unset, as does createTime.
     */
    private long buyId;
    private long createTime;
    private String factoryName;
    private String houseNum;
    private String initiatorName;
    /**
     * number and houseNum are text, so parse them before any arithmetic and expect null when
     * unset.
     */
    private String number;
    private String productName;
    /**
     * purchaseType and status are plain ints with no range check here. This class does not define
     * what any value means, and unset values read as 0.
     */
    private int purchaseType;
    private int status;

    public long getBuyId() {
        return buyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public int getStatus() {
        return status;
    }

    public void setBuyId(long buyId) {
        this.buyId = buyId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
