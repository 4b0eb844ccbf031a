/*
 * Holds one product-colour line of a distribution as a three-level tree: the line itself, its
 * BatchJsonBean batches, and each batch's NumberJsonBean items. HouseJsonBean offers a second
 * grouping, where batches are filed under a house name. Batches and items each carry their own
 * total and select flag, and repeat ids such as productColorId, so each level can be read without
 * its parent. Callers build the tree by getting the batchJson and numberJson lists and adding to
 * them. NumberJsonBean items can be sorted by pin number, numerically when the pin parses.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistributionDetailEntity implements Serializable {
    private long productId;
    private String productName;
    private long productColorId;
    private String productColorName;
    private int houseId;
    private String houseName;
    private int unitId;
    private int productUnitId;
    private String unitName;
    /**
     * Kept as text while total beside it is an int, so any arithmetic on it needs parsing first.
     */
    private String number;
    private int total;
    private int rateType;
    private String rateValue;
    /**
     * Starts as an empty list, so getBatchJson never returns null unless the field is replaced
     * from outside this class. Callers can add batches straight to the returned list.
     */
    private List<BatchJsonBean> batchJson = new ArrayList<>();
    /**
     * Has no initializer, unlike batchJson, so getHouseJson returns null unless something outside
     * the shown setters fills it, and callers must allow for that.
     */
    private List<HouseJsonBean> houseJson;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setProductUnitId(int productUnitId) {
        this.productUnitId = productUnitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    /**
     * Returns the field itself rather than a copy, so adding to or removing from the result
     * changes this entity.
     */
    public List<BatchJsonBean> getBatchJson() {
        return batchJson;
    }

    public List<HouseJsonBean> getHouseJson() {
        return houseJson;
    }

    /**
     * One batch of the line, identified by batchNumber, holding the items that belong to it in
     * numberJson.
     */
    public static class BatchJsonBean implements Serializable {
        private String batchNumber;
        private long productColorId;
        private int total;
        private String number;
        /**
         * Batch-level flag that is separate from the select flags of its items; nothing in this
         * class keeps the two in step.
         */
        private boolean select;
        /**
         * Starts empty and getNumberJson returns this same list, so items added through the getter
         * become part of the batch.
         */
        private List<NumberJsonBean> numberJson = new ArrayList<>();

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<NumberJsonBean> getNumberJson() {
            return numberJson;
        }

        /**
         * One item of a batch with its stock, lock and location fields. It orders itself by
         * pinNumber alone, so two items with equal pins compare as 0 even when their other fields
         * differ.
         */
        public static class NumberJsonBean implements Serializable, Comparable<NumberJsonBean> {
            private long id;
            private long bhsId;
            private long tid;
            private String stockOutNum;
            private String batchNumber;
            private String pinNumber;
            private long houseId;
            private String houseName;
            private String houseValue;
            private int isReduce;
            private String lockValue;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            private String shelvesNumber;
            /**
             * Named with an underscore, unlike storageType in the other entities, and the getter
             * and setter keep that spelling.
             */
            private int storage_type;
            private int total;
            private String unitName;
            private int unitId;
            private String value;
            private String stockNum;
            /**
             * Only a getter exists, so within this class the value can be read but never assigned.
             */
            private String originStockNum;
            private boolean select;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getBhsId() {
                return bhsId;
            }

            public void setBhsId(long bhsId) {
                this.bhsId = bhsId;
            }

            public long getTid() {
                return tid;
            }

            public void setTid(long tid) {
                this.tid = tid;
            }

            public String getStockOutNum() {
                return stockOutNum;
            }

            public void setStockOutNum(String stockOutNum) {
                this.stockOutNum = stockOutNum;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public long getHouseId() {
                return houseId;
            }

            public void setHouseId(long houseId) {
                this.houseId = houseId;
            }

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public void setHouseValue(String houseValue) {
                this.houseValue = houseValue;
            }

            public int getIsReduce() {
                return isReduce;
            }

            public void setIsReduce(int isReduce) {
                this.isReduce = isReduce;
            }

            public String getLockValue() {
                return lockValue;
            }

            public void setLockValue(String lockValue) {
                this.lockValue = lockValue;
            }

            public long getProductColorId() {
                return productColorId;
            }

            public void setProductColorId(long productColorId) {
                this.productColorId = productColorId;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getShelvesNumber() {
                return shelvesNumber;
            }

            public void setShelvesNumber(String shelvesNumber) {
                this.shelvesNumber = shelvesNumber;
            }

            public int getStorage_type() {
                return storage_type;
            }

            public void setStorage_type(int storage_type) {
                this.storage_type = storage_type;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public int getUnitId() {
                return unitId;
            }

            public void setUnitId(int unitId) {
                this.unitId = unitId;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public String getOriginStockNum() {
                return originStockNum;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Numeric pins sort before non-numeric ones and in numeric order: "9" against "10"
             * compares 9.0 with 10.0 and returns negative, although plain string order would put
             * "10" first. When exactly one pin parses, that one sorts first, so "3" comes before
             * "A". When neither parses, String.valueOf turns a null pin into "null", so two null
             * pins compare as 0, and a null pin against "abc" compares "null" with "abc" and sorts
             * after it.
             */
            @Override
            public int compareTo(NumberJsonBean o) {
                Double a = pinValue(pinNumber);
                Double b = pinValue(o.pinNumber);
                if (a != null && b != null) {
                    return a.compareTo(b);
                }
                if (a != null || b != null) {
                    // Reached only when exactly one of a and b is non-null, so the parsed side
                    // always wins.
                    return a != null ? -1 : 1;
                }
                return String.valueOf(pinNumber).compareTo(String.valueOf(o.pinNumber));
            }

            /**
             * Returns null both for a null pin and for text that Double.valueOf rejects, so
             * compareTo treats the two cases the same. The pin is trimmed first, so " 12 " parses
             * as 12.0.
             */
            private static Double pinValue(String pin) {
                if (pin == null) {
                    return null;
                }
                try {
                    return Double.valueOf(pin.trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
    }

    /**
     * Groups batches under a house name. Neither field has an initializer or a setter, so both
     * stay null unless filled from outside this class.
     */
    public static class HouseJsonBean implements Serializable {
        private String houseName;
        private List<BatchJsonBean> batchJson;

        public String getHouseName() {
            return houseName;
        }

        public List<BatchJsonBean> getBatchJson() {
            return batchJson;
        }
    }
}
