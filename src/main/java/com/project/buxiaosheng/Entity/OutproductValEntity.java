/*
 * Carries a batch-number string, a double quantity, an int total, a unit name and a list of
 * total/value pairs. It has only getters and setters, and the list is kept by reference.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class OutproductValEntity implements Serializable {

    /**
     * Field and accessors all use the batcNumber spelling, so anything that maps by name must use
     * that same spelling.
     */
    private String batcNumber;
    /**
     * Double, unlike the String number fields in the sibling entities, so decimal amounts such as
     * 0.1 are held only approximately.
     */
    private double number;
    private int total;
    private String unitName;
    /**
     * Nested pairs of count and value; null until setItemList is called.
     */
    private List<OutproductValEntity.ItemListBean> itemList;

    public String getBatcNumber() {
        return batcNumber;
    }

    public List<OutproductValEntity.ItemListBean> getItemList() {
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

    public void setBatcNumber(String batcNumber) {
        this.batcNumber = batcNumber;
    }

    public void setItemList(List<OutproductValEntity.ItemListBean> itemList) {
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
     * Serializable pair of an int total and a double value, so lists of it can be written together
     * with the outer entity.
     */
    public static class ItemListBean implements Serializable {

        private int total;
        private double value;

        public int getTotal() {
            return total;
        }

        public double getValue() {
            return value;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
