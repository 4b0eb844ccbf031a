/*
 * Holds one product line as plain fields: ids and names for product and colour, batch, shelf,
 * storage type, price, cost and rate fields, settlement quantities and units with their earlier
 * values, and a list of per-item entries. The entries reuse RefundProductList.ItemListBean. That
 * element type is shared with RefundProductList and RefundUpdateListEntity, so a change to it
 * reaches all three. Only getters and setters exist, and nothing is computed from the fields.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RefundProductDetailEntity implements Serializable {
    private String batchNumber;
    private String costPrice;
    private String houseNum;
    /**
     * setItemList stores the caller's list reference, and getItemList returns that same reference.
     * Changes made through either side are therefore seen by the other, and a null list stays
     * null.
     */
    private List<RefundProductList.ItemListBean> itemList;
    private String labelNum;
    private String price;
    /**
     * productColorId, productId and storageType default to 0 here, whereas RefundProductList
     * starts them at -1. Moving values between the two classes must copy these fields explicitly
     * to keep that -1.
     */
    private int productColorId;
    private String productColorName;
    private int productId;
    private String productName;
    /**
     * rateType is an int code and rateValue is text; neither is interpreted or checked against the
     * other here.
     */
    private int rateType;
    private String rateValue;
    private String refundAmount;
    /**
     * refundyOrderItemId is an int that reads 0 when unset, with no sentinel value.
     */
    private int refundyOrderItemId;
    /**
     * settlementNum and settlementNumBefore are independent fields, as are unitName and
     * unitBefore. Setting one member of a pair never touches the other.
     */
    private String settlementNum;
    private String settlementNumBefore;
    private String shelves;
    private int storageType;
    private String unitBefore;
    private String unitName;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public List<RefundProductList.ItemListBean> getItemList() {
        return itemList;
    }

    public String getLabelNum() {
        return labelNum;
    }

    public String getPrice() {
        return price;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getRefundyOrderItemId() {
        return refundyOrderItemId;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getSettlementNumBefore() {
        return settlementNumBefore;
    }

    public String getShelves() {
        return shelves;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getUnitBefore() {
        return unitBefore;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setItemList(List<RefundProductList.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setLabelNum(String labelNum) {
        this.labelNum = labelNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundyOrderItemId(int refundyOrderItemId) {
        this.refundyOrderItemId = refundyOrderItemId;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public void setSettlementNumBefore(String settlementNumBefore) {
        this.settlementNumBefore = settlementNumBefore;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setUnitBefore(String unitBefore) {
        this.unitBefore = unitBefore;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
