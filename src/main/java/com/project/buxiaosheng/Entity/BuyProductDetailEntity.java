/*
 * Holds one product line of a purchase as a serializable bean: product and color identity, unit,
 * quantities, price, warehouse data and two nested lists. It reuses the nested item type of
 * NewDocumentaryEntity for its itemList, so a change to that type changes what this bean carries
 * too. Each accessor moves the value in or out directly, and nothing here is computed or checked.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class BuyProductDetailEntity implements Serializable {
    private String batchNumber; //批次号
    /**
     * The list setters keep the caller's list object itself, so later changes made through either
     * reference are seen by both; both lists stay null until set.
     */
    private List<HouseBottomListEntity> bottomList;
    /**
     * Quantities (buyNum, number, settlementNum) and price are strings, so a line total such as
     * number times price needs both parsed, and any of them may be null.
     */
    private String buyNum;
    private int buyOrderItemId;
    private long buyProductId;
    /**
     * color and productColorName carry the same field comment, but they are stored apart and
     * neither setter updates the other.
     */
    private String color; //颜色类型
    private String houseNum;
    private String houseUnitName;
    private List<NewDocumentaryEntity.ItemListBean> itemList; //色号列表
    private String name;
    private String number; //订单数量
    private String price; //单价
    /**
     * The int ids default to 0 when unset; buyProductId is a long while productId is an int, so
     * casting a long id down to int drops its high bits once it exceeds int range.
     */
    private int productColorId;
    private String productColorName; //颜色类型
    private int productId; //产品id
    private String productName; //产品名
    private String receivableAmount;
    private String settlementNum;
    /**
     * shelves, houseNum and houseUnitName are free text with no format check.
     */
    private String shelves;
    /**
     * storageType defaults to 0, which per the field comment is the local case, so a line whose
     * type was never set reads as local.
     */
    private int storageType; //仓库类别  0本地，1其他
    private int unitId;
    private String unitName;

    public String getBatchNumber() {
        return batchNumber;
    }

    public List<HouseBottomListEntity> getBottomList() {
        return bottomList;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public int getBuyOrderItemId() {
        return buyOrderItemId;
    }

    public long getBuyProductId() {
        return buyProductId;
    }

    public String getColor() {
        return color;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getHouseUnitName() {
        return houseUnitName;
    }

    public List<NewDocumentaryEntity.ItemListBean> getItemList() {
        return itemList;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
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

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getShelves() {
        return shelves;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBottomList(List<HouseBottomListEntity> bottomList) {
        this.bottomList = bottomList;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setBuyOrderItemId(int buyOrderItemId) {
        this.buyOrderItemId = buyOrderItemId;
    }

    public void setBuyProductId(long buyProductId) {
        this.buyProductId = buyProductId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setHouseUnitName(String houseUnitName) {
        this.houseUnitName = houseUnitName;
    }

    public void setItemList(List<NewDocumentaryEntity.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
