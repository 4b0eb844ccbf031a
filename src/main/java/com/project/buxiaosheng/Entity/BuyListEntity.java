/*
 * Describes one entry of a list that mixes two kinds of document, told apart by the type field, as
 * a serializable bean whose getters and setters pass values through unchanged. Several identifiers
 * sit side by side (id, orderId and buyId), each set separately with no link enforced between
 * them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BuyListEntity implements Serializable {
    private long buyId; //进货单Id
    /**
     * collectType, handleStatus, purchaseStatus and storageType are bare int codes; the class
     * defines no constants for them, and the default 0 is indistinguishable from a real code 0.
     */
    private int collectType;
    private long createTime;
    private int handleStatus;
    private String houseNum;
    private int id;
    private String initiatorName; //制单人
    private long orderId;
    private String orderNo; //订单号
    private String productName;
    private int purchaseStatus;
    /**
     * receivableAmount is text, so it must be parsed before arithmetic and may be null.
     */
    private String receivableAmount;
    private int storageType;
    /**
     * Because type defaults to 0, an entry whose type was never set reads as the first kind in the
     * field comment; set it explicitly when building entries by hand.
     */
    private int type; //0入库单 , 1进货单

    public long getBuyId() {
        return buyId;
    }

    public int getCollectType() {
        return collectType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public int getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getType() {
        return type;
    }

    public void setBuyId(long buyId) {
        this.buyId = buyId;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
