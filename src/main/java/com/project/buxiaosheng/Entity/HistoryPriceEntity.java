/*
 * Holds price history for a product: a name, minimum and highest price strings, and an itemList of
 * past entries. It has plain getters and setters and no logic of its own.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HistoryPriceEntity implements Serializable {
    private String productName;
    /**
     * The minimum and highest prices are strings stored as supplied. Nothing here computes them
     * from itemList or compares them, so they can differ from what the entries show.
     */
    private String minimumPrice;
    private String highestPrice;
    /**
     * Null until setItemList runs. The getter returns this same list, not a copy.
     */
    private List<ItemListBean> itemList;

    public String getHighestPrice() {
        return highestPrice;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * One past price entry: a number string, a customer name, a creation time, a price and a
     * product name.
     */
    public static class ItemListBean {
        private String number;
        private String customerName;
        /**
         * The creation time here is a string, while several other classes in this package store
         * createTime as a long. Values can't be copied between them without conversion.
         */
        private String createTime;
        private String price;
        private String productName;

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
