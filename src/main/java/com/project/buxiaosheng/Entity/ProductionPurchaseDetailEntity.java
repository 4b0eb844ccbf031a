/*
 * Holds one purchase-detail row for a product and color. It stores demand, total, completed and
 * uncompleted amounts as strings, plus a list of FactoryJsonBean entries that give each factory's
 * planned amount. completed and unCompleted are stored independently, and nothing here checks that
 * they add up to totalNum or match demand.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionPurchaseDetailEntity implements Serializable {
    private String completed;
    private String demand;
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    /**
     * totalNum, completed and unCompleted are Strings, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String totalNum;
    private String unCompleted;
    /**
     * Null until setFactoryJson is called. The getter then returns the stored list itself, so
     * edits through it change this bean.
     */
    private List<FactoryJsonBean> factoryJson;

    public String getCompleted() {
        return completed;
    }

    public String getDemand() {
        return demand;
    }

    public List<FactoryJsonBean> getFactoryJson() {
        return factoryJson;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getUnCompleted() {
        return unCompleted;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setFactoryJson(List<FactoryJsonBean> factoryJson) {
        this.factoryJson = factoryJson;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnCompleted(String unCompleted) {
        this.unCompleted = unCompleted;
    }

    /**
     * Like the outer class, this bean implements Serializable, so the outer object can be
     * serialized together with its factoryJson list.
     */
    public static class FactoryJsonBean implements Serializable {
        /**
         * factoryId and id are separate long fields, and both read 0 when unset. This class does
         * not tie one to the other.
         */
        private long factoryId;
        private String factoryName;
        private long id;
        /**
         * planned is a String for each factory. Summing the planned values across the list needs
         * parsing by the caller, and this bean accepts any string or null.
         */
        private String planned;

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public long getId() {
            return id;
        }

        public String getPlanned() {
            return planned;
        }

        public void setFactoryId(long factoryId) {
            this.factoryId = factoryId;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPlanned(String planned) {
            this.planned = planned;
        }
    }
}
