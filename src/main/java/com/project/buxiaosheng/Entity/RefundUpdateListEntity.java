/*
 * Holds a subset of one product line's fields, keyed by refundyOrderItemId: batch, house and label
 * numbers, price, refundAmount, settlementNum, shelf and the per-item list. Every field has the
 * same name and type as a field of RefundProductDetailEntity, so values can be copied across one
 * by one. There is no logic beyond getters and setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RefundUpdateListEntity implements Serializable {

    private String           batchNumber;
    private String           houseNum;
    private List<RefundProductList.ItemListBean> itemList;
    private String           labelNum;
    private String           price;
    private String           refundAmount;
    /**
     * This id is an int that defaults to 0, so an instance whose id was never set reports 0 rather
     * than a sentinel value.
     */
    private int              refundyOrderItemId;
    private String           settlementNum;
    private String           shelves;

    public String getBatchNumber() {
        return batchNumber;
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

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getRefundyOrderItemId() {
        return refundyOrderItemId;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getShelves() {
        return shelves;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    /**
     * Stores the reference as passed, so an item list taken from another entity stays shared with
     * it and later edits show up in both.
     */
    public void setItemList(List<RefundProductList.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setLabelNum(String labelNum) {
        this.labelNum = labelNum;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }
}
