/*
 * Holds one editable product line together with its per-item entries and a few flags. Its nested
 * ItemListBean is the element type that the neighbouring entities use for their item lists.
 * productId, productColorId, storageType, customer and memberId start at -1 rather than 0.
 * itemList and backUpList are separate list references, and nothing here copies one into the
 * other, so keeping a backup apart from edits is up to the caller. canUpdate and valueNum are
 * transient and are skipped by Java serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RefundProductList implements Serializable {

    private String           batchNumber;
    private String           costPrice;
    private String           houseNum;
    private List<ItemListBean> itemList;
    private String           labelNum;
    private String           price;
    /**
     * The -1 starting values let a reader tell a never-set id or storage type from a real one. The
     * eight-argument constructor overwrites only productId and storageType among these fields.
     */
    private int productId          = -1;
    private int productColorId     = -1;
    private int storageType        = -1;
    private String           productName;
    private String           productColor;
    private int              rateType;
    private String           rateValue;
    private String           refundAmount;
    private int              refundyOrderItemId;
    private String           settlementNum;
    private String           settlementNumBefore;
    private String           shelves;
    /**
     * shelvesId is an Integer, so it can be null, while shelves holds text. The two are set
     * independently and never synced.
     */
    private Integer                shelvesId;
    private String           unitBefore;
    private String           unitName;

    /**
     * expend starts true and, since it is not transient, is written and restored along with the
     * object.
     */
    private boolean expend = true;

    /**
     * Returns the stored backUpList reference, which is null until setBackUpList is called. It is
     * not a copy, so edits stay out of the backup only if the caller passed a different list from
     * the one given to setItemList.
     */
    public List<ItemListBean> getBackUpList() {
        return backUpList;
    }

    private List<ItemListBean> backUpList;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getCostPrice() {
        return costPrice;
    }

    /**
     * Returns the customer field declared further down, which is -1 until setCustomer is called.
     */
    public int getCustomer() {
        return customer;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getLabelNum() {
        return labelNum;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductColor() {
        return productColor;
    }

    public int getProductColorId() {
        return productColorId;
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

    public Integer getShelvesId() {
        return shelvesId;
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

    /**
     * Reads the transient valueNum, which is 1 after construction but not after deserialization;
     * see the field below.
     */
    public double getValueNum() {
        return valueNum;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setBackUpList(List<ItemListBean> backUpList) {
        this.backUpList = backUpList;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    /**
     * Stores the list reference as passed, so the caller and this object share the same list.
     */
    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setLabelNum(String labelNum) {
        this.labelNum = labelNum;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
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

    public void setShelvesId(Integer shelvesId) {
        this.shelvesId = shelvesId;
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

    public void setValueNum(double valueNum) {
        this.valueNum = valueNum;
    }

    /**
     * Both fields start at -1 and, unlike the transient fields below, are written and restored by
     * Java serialization.
     */
    private int customer          = -1;   //筛选条件客户id
    private int memberId          = -1;//经手人

    /**
     * Java serialization skips this field, and field initializers do not run when a Serializable
     * object is read back. A deserialized copy therefore has canUpdate false, whatever the value
     * was before writing.
     */
    private transient boolean canUpdate = false;//移仓详情修改商品数量标志

    /**
     * This field is also transient. A deserialized copy comes back with 0.0, not the initial 1,
     * because initializers are not rerun, so code that reads it after a round trip must allow for
     * 0.
     */
    private transient double valueNum = 1;//用于保存原商品余量


    /**
     * Leaves every field at its declared default: the five -1 ints, expend true, canUpdate false,
     * valueNum 1, and null strings and lists.
     */
    public RefundProductList() {

    }


    /**
     * Fills product id, name, storage type, batch number, price, cost price and both unit fields.
     * productColorId, customer and memberId stay -1, shelvesId and both lists stay null, and
     * rateType and refundyOrderItemId stay 0. For example, a call with productId 5 yields
     * productId 5 while productColorId remains -1.
     */
    public RefundProductList(int productId, String productName, int storageType, String batchNumber, String price,
                             String costPrice, String unitName, String unitBefore) {
        this.productId = productId;
        this.productName = productName;
        this.storageType = storageType;
        this.batchNumber = batchNumber;
        this.price = price;
        this.costPrice = costPrice;
        this.unitName = unitName;
        this.unitBefore = unitBefore;
    }

    /**
     * One item entry with label number, pin number, an int total and a text value. Being static,
     * it can be created without an outer instance. Being Serializable, the lists of it inside the
     * enclosing entities can also be serialized.
     */
    public static class ItemListBean implements Serializable {

        private String labelNumber;
        private String pinNumber;
        /**
         * total is an int and value is text, so a fractional amount can only be carried in value.
         */
        private int    total;
        private String value;

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public int getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
