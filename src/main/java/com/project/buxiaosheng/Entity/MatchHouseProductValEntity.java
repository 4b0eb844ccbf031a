/*
 * Serializable bean for one batch row under a house: a unit name, a batch number, a decimal
 * number, an int total and a list of nested ItemListBean entries. Each entry carries its own
 * select flag, stock id, total and decimal value. The expend flag isn't among the sample keys and
 * defaults to false.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MatchHouseProductValEntity implements Serializable {

    private boolean expend; // 展开状态

    /**
     * unitName : 公斤
     * batcNumber : 2019092026
     * number : 1.0
     * total : 1
     */

    private String unitName;
    private String batcNumber;
    /**
     * number is a double, so decimal quantities such as the sample's 1.0 fit. total is an int, so
     * any fraction must be dealt with before setTotal. Neither setter checks sign or range.
     */
    private double number;
    private int total;
    /**
     * itemList stays null until setItemList is called. Its getter hands back the stored reference,
     * so adding items through it changes this row.
     */
    private List<ItemListBean> itemList;

    public String getBatcNumber() {
        return batcNumber;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public double getNumber() {
        return number;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setBatcNumber(String batcNumber) {
        this.batcNumber = batcNumber;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Static nested bean, so it can be built without an outer instance. Like the outer class it
     * is declared Serializable.
     */
    public static class ItemListBean implements Serializable {
        /**
         * select defaults to false, and stockId, total and value default to 0 until set, so an
         * untouched entry reads as unselected with all numbers zero.
         */
        private boolean select;
        private int stockId;
        private int total;
        private double value;

        public int getStockId() {
            return stockId;
        }

        public int getTotal() {
            return total;
        }

        public double getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
