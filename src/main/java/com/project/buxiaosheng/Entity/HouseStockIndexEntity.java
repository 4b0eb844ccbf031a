/*
 * Carries a stock summary made of four total strings for the whole set and a list of per-house
 * rows, with each row also held as strings. Nothing is computed here: the totals are whatever
 * strings were set, so they do not change when itemList is edited. A caller that needs a sum has
 * to parse the row strings itself.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HouseStockIndexEntity implements Serializable {

    /**
     * itemList : [{"houseName":"成品仓","code":"1.2","rice":"2.3","kg":"2.3"},{"houseName":"废TT仓","code":"","rice":"","kg":""}]
     * totalAll : 3.5匹
     * totalCode : 1.2件
     * totalKg : 2.3kg
     * totalRice : 2.3匹
     */

    private String totalAll;
    private String totalCode;
    private String totalKg;
    private String totalRice;
    /**
     * itemList stays null until setItemList is called, so callers that iterate it should check for
     * null first.
     */
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public String getTotalCode() {
        return totalCode;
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

    public void setTotalKg(String totalKg) {
        this.totalKg = totalKg;
    }

    public void setTotalRice(String totalRice) {
        this.totalRice = totalRice;
    }

    /**
     * One row per house; the sample above shows a row whose code, rice and kg are empty strings,
     * so a row may carry a name with no amounts.
     */
    public static class ItemListBean {
        /**
         * houseName : 成品仓
         * code : 1.2
         * rice : 2.3
         * kg : 2.3
         */
        private long id;
        private String houseName;
        private String code;
        private String rice;
        private String kg;

        public String getHouseName() {
            return houseName;
        }

        public String getCode() {
            return code;
        }

        public String getRice() {
            return rice;
        }

        public String getKg() {
            return kg;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setRice(String rice) {
            this.rice = rice;
        }

        public void setKg(String kg) {
            this.kg = kg;
        }

        /**
         * getId returns 0 for a row whose id was never set, since the field has no initializer.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
