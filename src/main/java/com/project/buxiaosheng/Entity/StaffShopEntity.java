/*
 * Has the same two-part shape as StaffEntity: a summary bean plus a list of per-shop rows, stored
 * and returned by plain accessors with no parsing or checks. The row type differs, since it adds
 * realName and keeps shopId as a String. Its nested types share names with those in StaffEntity
 * but are distinct classes, so instances are not interchangeable between the two. A caller sets
 * fields and reads them back unchanged, and unset fields read as null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StaffShopEntity implements Serializable {
    /**
     * Null until set. The summary carries no shopId, so it cannot be matched to a row by id.
     */
    private ShopAnalysesBean shopAnalyses;
    /**
     * Returned by reference, not copied, so a caller that edits the returned list edits this
     * object's list.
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
     * Declared separately here, so a StaffEntity.ShopAnalysesBean cannot be assigned to this field
     * even though the fields match one for one.
     */
    public static class ShopAnalysesBean {
        private String incomplete;
        private String incompletePro;
        private String shopName;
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
     * Bean type for each element of shopList; it carries realName in addition to the summary's
     * fields.
     */
    public static class ShopListBean {
        private String incomplete;
        private String incompletePro;
        /**
         * Present only in this row type, not in the summary bean.
         */
        private String realName;
        /**
         * Text rather than int, so an unset id is null rather than 0, and comparing two ids needs
         * equals, not ==.
         */
        private String shopId;
        private String shopName;
        private String sumTarget;
        /**
         * Kept as text like the other figures; parse it before arithmetic.
         */
        private String sumTargetPro;
        private String turnover;
        private String turnoverPro;

        public String getIncomplete() {
            return incomplete;
        }

        public String getIncompletePro() {
            return incompletePro;
        }

        public String getRealName() {
            return realName;
        }

        public String getShopId() {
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

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setShopId(String shopId) {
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
