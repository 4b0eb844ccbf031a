/*
 * Holds one product entry with its rows and display flags. It has no logic beyond getters and
 * setters. The constructor fixes the product identity and quantity, and everything else is filled
 * later through setters. Rows live in three separate lists of ItemListBean, and quantities, prices
 * and amounts are Strings that callers must parse. Serializing an instance succeeds only while
 * every object in its lists is serializable too.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NewDocumentaryEntity implements Serializable {
    /**
     * name, color, batchNumber and shelves start as empty strings, so their getters return
     * non-null text until a setter stores null. name and color are apart from productName and
     * productColor, which the constructor fills, so getName returns "" unless setName is called.
     */
    private String name = "";
    private String color = "";
    /**
     * number has no default, but the only constructor always assigns it, so it is null only when
     * null is passed in or set later.
     */
    private String number;
    private long unitId = 0;
    private String batchNumber = "";
    private String shelves = "";
    /**
     * The three lists start null, and each setter stores the caller's list by reference. Passing
     * the same list to setItemList and setBackUpList makes both fields share one object, so edits
     * through either getter show in both.
     */
    private List<ItemListBean> itemList;
    private List<ItemListBean> backUpList;
    private List<ItemListBean> editList;
    /**
     * The three flags default to false and change only through their setters; no method in this
     * class reads them.
     */
    private boolean expend = false;
    private boolean hideAdd = false;
    private boolean canUpdateNum = false;
    private long productId;//产品id
    private String productName;
    private long productColorId;
    private String productColor;
    private String productUnit;
    private int storageType;
    /**
     * houseNum, buyNum, price, receivableAmount and settlementNum are Strings, so their text is
     * kept exactly as given and nothing checks that it is numeric.
     */
    private String houseNum;//库存数量
    private String buyNum;//采购数量
    /**
     * buyOrderItemId is an int while every other id here is a long, so values above
     * Integer.MAX_VALUE cannot be stored in it.
     */
    private int buyOrderItemId;
    private long buyProductId;
    private String unitName;
    private String price;//单价
    private String receivableAmount;
    private List<HouseBottomListEntity> bottomList;
    private String settlementNum;


    /**
     * Sets only the seven product fields it takes. unitId keeps 0, the four text fields keep "",
     * the other numbers stay 0, and all other reference fields stay null until their setters run.
     */
    public NewDocumentaryEntity(String productName, long productId, long productColorId, String productColor, String productUnit, String number, int storageType) {
        this.productName = productName;
        this.productId = productId;
        this.productColorId = productColorId;
        this.productColor = productColor;
        this.productUnit = productUnit;
        this.number = number;
        this.storageType = storageType;
    }

    public List<ItemListBean> getBackUpList() {
        return backUpList;
    }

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

    public List<ItemListBean> getEditList() {
        return editList;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public List<ItemListBean> getItemList() {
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

    public String getProductColor() {
        return productColor;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnit() {
        return productUnit;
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

    public long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isCanUpdateNum() {
        return canUpdateNum;
    }

    public boolean isExpend() {
        return expend;
    }

    public boolean isHideAdd() {
        return hideAdd;
    }

    public void setBackUpList(List<ItemListBean> backUpList) {
        this.backUpList = backUpList;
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

    public void setCanUpdateNum(boolean canUpdateNum) {
        this.canUpdateNum = canUpdateNum;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEditList(List<ItemListBean> editList) {
        this.editList = editList;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setHideAdd(boolean hideAdd) {
        this.hideAdd = hideAdd;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setItemList(List<ItemListBean> itemList) {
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

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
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

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    /**
     * ItemListBean is a nested type that implements Serializable, so an outer instance whose
     * lists hold these items can be serialized.
     */
    public static class ItemListBean implements Serializable {

        /**
         * value and pinNumber start null, and total and id start 0. The bean does no validation,
         * so total may hold any int, negatives included.
         */
        private String value;
        private String pinNumber;
        private int total;
        private long id;
        public long getId() {
            return id;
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

        public void setId(long id) {
            this.id = id;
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
