/*
 * Holds a set of totals as text plus a list of per-house items whose quantities and cost are
 * doubles. The totals are set separately from the items. Nothing here sums itemList into totalAll,
 * totalCode, totalCostAmount, totalKg or totalRice, so whoever fills the object must keep them
 * consistent if they need to agree. The accessors only store and return values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StockCostEntity implements Serializable {

    /**
     * Totals are strings while the item amounts are doubles, so comparing a total with a sum of
     * items needs parsing first.
     */
    private String totalAll;
    private String totalCode;
    private String totalCostAmount;
    private String totalKg;
    private String totalRice;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public String getTotalCode() {
        return totalCode;
    }

    public String getTotalCostAmount() {
        return totalCostAmount;
    }

    public String getTotalKg() {
        return totalKg;
    }

    public String getTotalRice() {
        return totalRice;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }

    public void setTotalCode(String totalCode) {
        this.totalCode = totalCode;
    }

    public void setTotalCostAmount(String totalCostAmount) {
        this.totalCostAmount = totalCostAmount;
    }

    public void setTotalKg(String totalKg) {
        this.totalKg = totalKg;
    }

    public void setTotalRice(String totalRice) {
        this.totalRice = totalRice;
    }

    /**
     * Declared after its accessors, which has no effect on behavior. It is null until set and
     * returned by reference.
     */
    private List<ItemListBean> itemList;

    public static class ItemListBean {
        /**
         * Unset doubles read as 0.0. Summing them in binary floating point can drift, for example
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double code;
        private double costAmount;
        private String houseName;
        /**
         * Primitive long; reads as 0 when unset.
         */
        private long id;
        private double kg;
        private double rice;

        public double getCode() {
            return code;
        }

        public double getCostAmount() {
            return costAmount;
        }

        public String getHouseName() {
            return houseName;
        }

        public long getId() {
            return id;
        }

        public double getKg() {
            return kg;
        }

        public double getRice() {
            return rice;
        }

        public void setCode(double code) {
            this.code = code;
        }

        public void setCostAmount(double costAmount) {
            this.costAmount = costAmount;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setKg(double kg) {
            this.kg = kg;
        }

        public void setRice(double rice) {
            this.rice = rice;
        }
    }
}
