/*
 * Holds a rework order's cost summary: a header with date, supplier and order number, plus a list
 * of collected entries. Each entry wraps a batch list. All fields are read-only, and any of them
 * may be null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Cost summary of a rework order.
 */
public class ProductionReworkCostEntity implements Serializable {
    private ProductionReworkCollectBean productionReworkCollect;
    private List<CollectJsonBean> collectJson;

    public ProductionReworkCollectBean getProductionReworkCollect() {
        return productionReworkCollect;
    }

    public List<CollectJsonBean> getCollectJson() {
        return collectJson;
    }

    public static class ProductionReworkCollectBean implements Serializable {
        /**
         * The creation date is kept as text, so sorting or comparing dates needs parsing first.
         */
        private String createdDate;
        private String factoryName;
        private String factoryNo;
        private String orderNo;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }

    /**
     * Each entry holds only a batch list. It is Serializable, with its nested type, so the whole
     * summary can be serialized.
     */
    public static class CollectJsonBean implements Serializable {
        private List<BatchArrayBean> batchArray;

        public List<BatchArrayBean> getBatchArray() {
            return batchArray;
        }

        public static class BatchArrayBean implements Serializable {
        }
    }
}
