/*
 * Carries a stock summary for one product in one warehouse, broken down into batches and then into
 * single pieces. The batch and piece levels also carry transient flags for expanded and selected
 * state. Quantities (availableValue, total, value) are Strings at every level, and nothing here
 * sums the nested entries, so an outer total may disagree with its batches unless whoever fills
 * the object keeps them aligned. Getters return the stored list references, so edits made through
 * a returned list change this entity.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QueryCollectValueEntity implements Serializable {

    /**
     * availableValue and value are kept as separate strings; nothing here derives one from the
     * other.
     */
    private String availableValue;
    private long houseId;
    private String houseName;
    private String productColorName;
    private long productId;
    private String productName;
    /**
     * total and value are text, so comparing or summing them needs parsing by the caller.
     */
    private String total;
    private String unitName;
    private String value;
    /**
     * batchNumberJson is null until set; each element is one batch of this product.
     */
    private List<BatchNumberJsonBean> batchNumberJson;

    public String getAvailableValue() {
        return availableValue;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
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

    public String getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getValue() {
        return value;
    }

    public List<BatchNumberJsonBean> getBatchNumberJson() {
        return batchNumberJson;
    }

    public void setAvailableValue(String availableValue) {
        this.availableValue = availableValue;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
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

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setBatchNumberJson(List<BatchNumberJsonBean> batchNumberJson) {
        this.batchNumberJson = batchNumberJson;
    }

    public static class BatchNumberJsonBean implements Serializable {

        private String batchNumber;
        private String total;
        private String value;
        /**
         * valueJson holds the pieces of this batch; checking the batch does not change the pieces'
         * select flags, since setCheck only stores its argument.
         */
        private List<ValueJsonBean> valueJson;
        /**
         * Both flags are transient: Java serialization skips them, and field initializers do not
         * run when a Serializable object is read back. A batch made with new starts with expend
         * true and check false, while a deserialized batch has both false.
         */
        private transient boolean expend = true;//是否展开
        private transient boolean check = false;//是否选中

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        public List<ValueJsonBean> getValueJson() {
            return valueJson;
        }



        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueJson(List<ValueJsonBean> valueJson) {
            this.valueJson = valueJson;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public static class ValueJsonBean implements Serializable {

            /**
             * Each piece carries its own houseId and stockId, which are not checked against the
             * outer entity's houseId.
             */
            private long houseId;
            private long id;
            private String pinNumber;
            private long stockId;
            private String total;
            private String value;
            /**
             * select is transient with no initializer, so it is false both for a new piece and
             * after Java deserialization.
             */
            private transient boolean select;

            public long getHouseId() {
                return houseId;
            }

            public long getId() {
                return id;
            }

            public String getPinNumber() {
                return pinNumber;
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

            public void setHouseId(long houseId) {
                this.houseId = houseId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
