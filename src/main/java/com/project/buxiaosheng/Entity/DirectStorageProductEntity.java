/*
 * Mutable product line record. It holds product, color, unit, shelf, price, storage type and
 * quantity fields, plus several lists of nested rows. Most fields have both a getter and a setter
 * and store values as given, with quantities and money held as text. The nested beans form a
 * second tree: ProductChipEntity batches hold ShelvesBean shelves, which hold NumberJsonEntity
 * rows, and each level is Serializable. Lists are stored and returned by reference, never copied,
 * so a list passed to two setters stays shared between both fields.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class DirectStorageProductEntity implements Serializable {
    /**
     * product and productName are separate text fields, and setProduct does not change
     * productName.
     */
    private String product;
    private long productId;
    private String productName;
    private String productUnitName;
    private String productColor;
    /**
     * productColorId is an int while productId is a long.
     */
    private int productColorId;
    private String productColorName;
    private String batchNumber;
    /**
     * batchNumber has a setter but batchNum does not, and the two are stored independently.
     */
    private String batchNum;
    private String unit;
    private int unitId;
    private String unitName;
    private String shelves;
    /**
     * shelvesId is a boxed Integer, so unlike the int ids it can hold null when no shelf is set.
     */
    private Integer shelvesId;
    private String price;
    /**
     * storageType is an int code whose values are not fixed by this class.
     */
    private int storageType;
    private int total;
    /**
     * buyNum, houseNum and settlementNum are text and set independently, and no difference between
     * them is computed here.
     */
    private String buyNum;
    private String houseNum;
    private String settlementNum;
    private String receivableAmount;
    /**
     * canModifySettle, canUpdate and expend are plain flags that default to false and change only
     * through their setters.
     */
    private boolean canModifySettle;
    private boolean canUpdate;
    private boolean expend;
    /**
     * itemList, backupList and editList all use ItemListBean. Their setters store the given list,
     * so if one list is passed to two setters, edits through either are visible in both.
     */
    private List<ItemListBean> itemList;
    private List<ItemListBean> backupList;
    private List<ItemListBean> editList;
    private List<ProcessDibuEntity> cloths;
    private List<OutStorageSelectEntity> clothList;
    /**
     * batchList has a getter only, so it stays null unless it is assigned from outside this class.
     */
    private List<ProductChipEntity> batchList;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setShelvesId(Integer shelvesId) {
        this.shelvesId = shelvesId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public int getTotal() {
        return total;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public boolean isCanModifySettle() {
        return canModifySettle;
    }

    public void setCanModifySettle(boolean canModifySettle) {
        this.canModifySettle = canModifySettle;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public List<ItemListBean> getBackupList() {
        return backupList;
    }

    /**
     * Follows the same reference rule as setItemList. Passing a new list keeps the list separate,
     * but the ItemListBean objects inside it are still shared and can be changed through their
     * setters.
     */
    public void setBackupList(List<ItemListBean> backupList) {
        this.backupList = backupList;
    }

    public List<ItemListBean> getEditList() {
        return editList;
    }

    public void setEditList(List<ItemListBean> editList) {
        this.editList = editList;
    }

    public List<ProcessDibuEntity> getCloths() {
        return cloths;
    }

    public void setCloths(List<ProcessDibuEntity> cloths) {
        this.cloths = cloths;
    }

    public void setClothList(List<OutStorageSelectEntity> clothList) {
        this.clothList = clothList;
    }

    public List<ProductChipEntity> getBatchList() {
        return batchList;
    }

    /**
     * One row with a text value, a text pinNumber and an int total, all settable.
     */
    public static class ItemListBean implements Serializable {
        private String value;
        private String pinNumber;
        private int total;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * A batch with text buy and house quantities, an int total, a double differNum and its
     * shelves. differNum is stored as given, not computed from buyNum and houseNum.
     */
    public static class ProductChipEntity implements Serializable {
        private String batchNumber;
        private int total;
        private String buyNum;
        private String houseNum;
        private double differNum;
        private List<ShelvesBean> shelvesList;

        public String getBatchNumber() {
            return batchNumber;
        }

        public int getTotal() {
            return total;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public double getDifferNum() {
            return differNum;
        }

        public List<ShelvesBean> getShelvesList() {
            return shelvesList;
        }
    }

    /**
     * A shelf name with its list of NumberJsonEntity rows.
     */
    public static class ShelvesBean implements Serializable {
        private String shelvesName;
        private List<NumberJsonEntity> numberList;

        public String getShelvesName() {
            return shelvesName;
        }

        public List<NumberJsonEntity> getNumberList() {
            return numberList;
        }
    }

    /**
     * A row with text deliveryValue, value and pinNumber and a double differNum, all read-only.
     */
    public static class NumberJsonEntity implements Serializable {
        private String deliveryValue;
        private String value;
        private String pinNumber;
        /**
         * differNum appears here and on ProductChipEntity, and the two levels are not summed or
         * checked against each other here.
         */
        private double differNum;

        public String getDeliveryValue() {
            return deliveryValue;
        }

        public String getValue() {
            return value;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public double getDifferNum() {
            return differNum;
        }
    }
}
