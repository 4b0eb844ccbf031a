/*
 * Carries the summary figures of a factory statistics result together with its list of order rows.
 * The totals and the price bounds are text, except totalValue, which is an int.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryStatisticsEntity implements Serializable {
    private String totalNumber;
    private String totalAmount;
    private String minimumPrice;
    private String highestPrice;
    /**
     * The only summary figure typed as an int; the others must be parsed before any arithmetic.
     */
    private int totalValue;
    private List<ItemListBean> itemList;

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * One order row of the statistics. Number, price and amount are text as received; createTime
     * is a long and is not formatted here.
     */
    public static class ItemListBean implements Serializable {
        private String orderNo;
        private long createTime;
        private String productName;
        private String factoryName;
        private String number;
        private String price;
        private String amount;

        public String getOrderNo() {
            return orderNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getProductName() {
            return productName;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }
    }
}
