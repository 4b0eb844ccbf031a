/*
 * Holds profit analysis figures as text fields together with a list of NalysiListBean rows,
 * through plain getters and setters. Nothing is computed here: costPrice, maori, totalMaori,
 * totalNum and turnover are not derived from the rows. They stay whatever the setters received,
 * even after the list changes.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProfitAnalysisDetailEntity implements Serializable {

    /**
     * Amounts are Strings, unlike the double fields in ProfitAnalysisEntity, so moving a value
     * between the two needs parsing or formatting.
     */
    private String costPrice;
    private String maori;
    private String totalMaori;
    private String totalNum;
    private String turnover;
    /**
     * Null until set. It is stored and returned by reference, so changes through the getter's
     * result show here.
     */
    private List<NalysiListBean> nalysiList;

    public String getCostPrice() {
        return costPrice;
    }

    public String getMaori() {
        return maori;
    }

    public List<NalysiListBean> getNalysiList() {
        return nalysiList;
    }

    public String getTotalMaori() {
        return totalMaori;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setMaori(String maori) {
        this.maori = maori;
    }

    public void setNalysiList(List<NalysiListBean> nalysiList) {
        this.nalysiList = nalysiList;
    }

    public void setTotalMaori(String totalMaori) {
        this.totalMaori = totalMaori;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    /**
     * One row of the list. It has no equals or hashCode override, so rows are compared by
     * identity.
     */
    public static class NalysiListBean {

        /**
         * cost, maori, rate and turnover are text, so any arithmetic across them must parse them
         * first. Nothing here relates one to another.
         */
        private String cost;
        private String createTime;
        private String customerName;
        /**
         * id is a long, but productId here is a String, unlike the long productId in the schedule
         * entities, so matching them needs a conversion.
         */
        private long id;
        private String maori;
        private String orderNo;
        private String outNumber;
        private String productId;
        private String rate;
        private String realName;
        private String turnover;
        /**
         * type is an int with no range check and starts at 0.
         */
        private int type;

        public String getCost() {
            return cost;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public long getId() {
            return id;
        }

        public String getMaori() {
            return maori;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getProductId() {
            return productId;
        }

        public String getRate() {
            return rate;
        }

        public String getRealName() {
            return realName;
        }

        public String getTurnover() {
            return turnover;
        }

        public int getType() {
            return type;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMaori(String maori) {
            this.maori = maori;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
