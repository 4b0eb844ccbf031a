/*
 * Holds one shop summary and a list of per-shop rows as plain mutable beans. The outer object only
 * stores the two references. Each nested bean keeps its figures as text, except the numeric shop
 * id, and no method here parses, checks or computes anything. Callers fill an instance through the
 * setters and read it back through the getters. Each getter returns whatever its matching setter
 * last stored, or null (0 for the id) when nothing was set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StaffEntity implements Serializable {
    /**
     * Single summary record; stays null until setShopAnalyses is called.
     */
    private ShopAnalysesBean shopAnalyses;
    /**
     * getShopList hands back this same list reference, not a copy, so changes a caller makes to
     * the returned list show up in this object too. It is null, not empty, until set.
     */
    private List<ShopListBean> shopList;

    public ShopAnalysesBean getShopAnalyses() {
        return shopAnalyses;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopAnalyses(ShopAnalysesBean shopAnalyses) {
        this.shopAnalyses = shopAnalyses;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Has the same text fields as a ShopListBean row minus shopId and sumTargetPro. Nothing here
     * ties the summary values to the values in the rows.
     */
    public static class ShopAnalysesBean {
        private String incomplete;
        private String incompletePro;
        private String shopName;
        /**
         * Amounts are kept as strings, so a caller must parse them before any arithmetic and
         * handle null or non-numeric text itself.
         */
        private String sumTarget;
        private String turnover;
        private String turnoverPro;

        public String getIncomplete() {
            return incomplete;
        }

        public String getIncompletePro() {
            return incompletePro;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSumTarget() {
            return sumTarget;
        }

        public String getTurnover() {
            return turnover;
        }

        public String getTurnoverPro() {
            return turnoverPro;
        }

        public void setIncomplete(String incomplete) {
            this.incomplete = incomplete;
        }

        public void setIncompletePro(String incompletePro) {
            this.incompletePro = incompletePro;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSumTarget(String sumTarget) {
            this.sumTarget = sumTarget;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public void setTurnoverPro(String turnoverPro) {
            this.turnoverPro = turnoverPro;
        }
    }

    /**
     * Bean type for each element of shopList.
     */
    public static class ShopListBean {
        private String incomplete;
        private String incompletePro;
        /**
         * Primitive int, so an id that was never set reads as 0 rather than null, and a caller
         * cannot tell it apart from a real 0.
         */
        private int shopId;
        private String shopName;
        private String sumTarget;
        private String sumTargetPro;
        private String turnover;
        private String turnoverPro;

        public String getIncomplete() {
            return incomplete;
        }

        public String getIncompletePro() {
            return incompletePro;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSumTarget() {
            return sumTarget;
        }

        public String getSumTargetPro() {
            return sumTargetPro;
        }

        public String getTurnover() {
            return turnover;
        }

        public String getTurnoverPro() {
            return turnoverPro;
        }

        public void setIncomplete(String incomplete) {
            this.incomplete = incomplete;
        }

        public void setIncompletePro(String incompletePro) {
            this.incompletePro = incompletePro;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSumTarget(String sumTarget) {
            this.sumTarget = sumTarget;
        }

        public void setSumTargetPro(String sumTargetPro) {
            this.sumTargetPro = sumTargetPro;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public void setTurnoverPro(String turnoverPro) {
            this.turnoverPro = turnoverPro;
        }
    }
}
