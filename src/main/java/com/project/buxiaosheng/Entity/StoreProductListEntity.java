/*
 * Models a product to be assigned, with its name, total quantity, an expand flag and a list of
 * colour lines. Each line carries a colour name, a quantity and two cloth lists that are set
 * through their own setters. Only expand can be changed on the product itself. Nothing here adds
 * up the line quantities into totalNumber.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product to be assigned, with its colours and cloths.
 */
public class StoreProductListEntity implements Serializable {
    private String productName;
    /**
     * A double, so quantities such as 0.1 are stored in binary and may not add up exactly.
     */
    private double totalNumber;
    /**
     * Starts false; setExpand is its only writer, and it does not touch the item lines.
     */
    private boolean expand;
    /**
     * Read-only with no default, so it may be null; check before iterating.
     */
    private List<ItemListBean> itemList;

    public String getProductName() {
        return productName;
    }

    public double getTotalNumber() {
        return totalNumber;
    }

    public boolean isExpand() {
        return expand;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * One colour line of the product, holding its own quantity and cloth lists.
     */
    public static class ItemListBean implements Serializable {
        private List<ProcessDibuEntity> cloths;
        /**
         * A double, like totalNumber, and not summed into it by this class.
         */
        private double number;
        private String productColorName;
        private List<OutStorageSelectEntity> clothList;

        public List<ProcessDibuEntity> getCloths() {
            return cloths;
        }

        public double getNumber() {
            return number;
        }

        public String getProductColorName() {
            return productColorName;
        }

        /**
         * Stores the given list itself, so later changes a caller makes to that list show up
         * through getCloths.
         */
        public void setCloths(List<ProcessDibuEntity> cloths) {
            this.cloths = cloths;
        }

        public void setClothList(List<OutStorageSelectEntity> clothList) {
            this.clothList = clothList;
        }
    }
}
