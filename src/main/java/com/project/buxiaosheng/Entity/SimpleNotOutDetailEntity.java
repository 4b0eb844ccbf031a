/*
 * Holds the lines of an order that have not yet shipped, together with the order's number, total,
 * receivable amount, note text, image text and delivery address id. The order level is read-only.
 * Each line (ItemListBean) carries product, colour, unit, quantity and price text.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Order lines not yet shipped, with the order's totals.
 */
public class SimpleNotOutDetailEntity implements Serializable {
    private String number;
    private String total;
    /**
     * Kept as its own string, not worked out from the item lines, so it can differ from their sum.
     */
    private String receivableAmount;
    private String matter;
    /**
     * A single string, not a list; any splitting into separate images is up to its readers.
     */
    private String imgs;
    /**
     * An int id with no null state, so a missing address reads as 0.
     */
    private int deliveryAddressId;
    /**
     * Read-only and with no default, so it is null unless a value was filled in; callers must
     * check before iterating.
     */
    private List<ItemListBean> itemList;

    public String getNumber() {
        return number;
    }

    public String getTotal() {
        return total;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getMatter() {
        return matter;
    }

    public String getImgs() {
        return imgs;
    }

    public int getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * One unshipped line, with quantity and price as strings that keep the exact text given.
     */
    public static class ItemListBean implements Serializable {
        private String number;
        private String price;
        private String productColorName;
        private String productName;
        private String unitName;
        private boolean hide;

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }
    }
}
