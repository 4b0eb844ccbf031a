/*
 * The outer entry and three nested types are plain holders linked by lists: the entry holds
 * ProJsonBean products, each product holds BatchNumberJsonBean batches, and each batch holds
 * ValueJsonBean pieces. Getters return the stored references and setters keep the passed ones, so
 * editing a list taken from a getter changes this tree. The only state beyond storage is two
 * transient view flags, expend on batches and select on pieces, which exist only in memory.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pieces available for rework in one warehouse, grouped by product colour, then by batch, then by
 * piece. The nested types are Serializable as well.
 */
public class QueryReworkProductEntity implements Serializable {

    private String houseName;
    /**
     * proJson is null until set, which is distinct from an empty list with no products.
     */
    private List<ProJsonBean> proJson;

    public String getHouseName() {
        return houseName;
    }

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    public static class ProJsonBean implements Serializable {

        /**
         * Product and colour each carry an id and a name, stored independently with no lookup
         * between them; unset ids read 0.
         */
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String unitName;
        /**
         * batchNumberJson is null until set; each element is one batch of this colour.
         */
        private List<BatchNumberJsonBean> batchNumberJson;

        public List<BatchNumberJsonBean> getBatchNumberJson() {
            return batchNumberJson;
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

        public String getUnitName() {
            return unitName;
        }

        public void setBatchNumberJson(List<BatchNumberJsonBean> batchNumberJson) {
            this.batchNumberJson = batchNumberJson;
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

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public static class BatchNumberJsonBean implements Serializable {

            private String batchNumber;
            private List<ValueJsonBean> valueJson;
            /**
             * expend is transient and starts true only for instances built with new; a batch
             * restored by Java deserialization reads false, because transient fields are skipped
             * and initializers do not run.
             */
            private transient boolean expend = true;//是否展开

            public String getBatchNumber() {
                return batchNumber;
            }

            public List<ValueJsonBean> getValueJson() {
                return valueJson;
            }

            public boolean isExpend() {
                return expend;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setExpend(boolean expend) {
                this.expend = expend;
            }

            public void setValueJson(List<ValueJsonBean> valueJson) {
                this.valueJson = valueJson;
            }

            public static class ValueJsonBean implements Serializable {

                /**
                 * prhId is a String while stockId is a long, so an absent prhId reads null but an
                 * absent stockId reads 0.
                 */
                private String prhId;
                private long stockId;
                /**
                 * total and value are text with no parsing here, so any numeric use must convert
                 * them.
                 */
                private String total;
                private String value;
                private String pinNumber;
                /**
                 * select starts false and is transient, so it is false for new pieces and after
                 * deserialization alike; setSelect on a piece never updates the batch's expend
                 * flag.
                 */
                private transient boolean select=false;//是否选中

                public String getPrhId() {
                    return prhId;
                }

                public long getStockId() {
                    return stockId;
                }

                public String getTotal() {
                    return total;
                }

                public String getValue() {
                    return value;
                }

                public String getPinNumber() {
                    return pinNumber;
                }

                public void setPrhId(String prhId) {
                    this.prhId = prhId;
                }

                public void setStockId(long stockId) {
                    this.stockId = stockId;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setPinNumber(String pinNumber) {
                    this.pinNumber = pinNumber;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
