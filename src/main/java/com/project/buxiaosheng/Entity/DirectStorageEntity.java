/*
 * Holds one record of ids, names, numbers, a creation time and integer type and status codes as
 * mutable fields with plain getters and setters. Nothing is validated or formatted here, and every
 * field keeps exactly what its setter was given.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DirectStorageEntity implements Serializable {

    private long buyId;
    /**
     * A raw long with no conversion or formatting; it reads 0 until set.
     */
    private long createTime;
    private String houseName;
    /**
     * A string, so leading zeros or letters in the value are kept as given.
     */
    private String houseNum;
    private String initiatorName;
    private String orderNo;
    private String productName;
    /**
     * Integer codes stored as given; this class defines no named values for them, and both this
     * and status read 0 until set.
     */
    private int purchaseType;
    private int status;

    public long getBuyId() {
        return buyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getOrderNo() {
        return orderNo;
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

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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
