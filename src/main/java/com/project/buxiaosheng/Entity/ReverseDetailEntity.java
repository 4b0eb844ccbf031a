/*
 * Holds one record as nested mutable beans under a single house name, with two independent
 * branches. The jsonArray branch holds groups of procedure-collect items, each carrying a list of
 * material rows. The materielList branch holds product entries, each carrying batches that in turn
 * carry a list of value rows. The branches share no references, and no field keeps them in step,
 * so a product named in both appears as separate, unrelated values. Each method only reads or
 * replaces one field; nothing is computed, validated or copied, and quantities and prices are
 * Strings throughout.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ReverseDetailEntity implements Serializable {

    /**
     * The top-level name only. The ValueJsonBean rows deeper in materielList carry their own
     * houseName and houseId, which are neither filled from nor compared with this one.
     */
    private String houseName;
    /**
     * Null until set, like materielList. The two lists may differ in length and order, and no
     * index in one refers to the other.
     */
    private List<JsonArrayBean> jsonArray;
    private List<MaterielListBean> materielList;

    /**
     * Returns the stored reference, which is null until setHouseName runs.
     */
    public String getHouseName() {
        return houseName;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through the returned list change
     * this entity.
     */
    public List<JsonArrayBean> getJsonArray() {
        return jsonArray;
    }

    public List<MaterielListBean> getMaterielList() {
        return materielList;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setJsonArray(List<JsonArrayBean> jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setMaterielList(List<MaterielListBean> materielList) {
        this.materielList = materielList;
    }

    /**
     * A grouping level whose productName and unitName sit beside a list of items that repeat those
     * same field names. The two levels are set independently, so they can disagree.
     */
    public static class JsonArrayBean  {

        /**
         * Null until set. Each item has its own materielJson list, giving three list levels from
         * the root down to a material row.
         */
        private List<ProcedureCollectItemsBean> procedureCollectItems;
        private String productName;
        private String unitName;

        public List<ProcedureCollectItemsBean> getProcedureCollectItems() {
            return procedureCollectItems;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setProcedureCollectItems(List<ProcedureCollectItemsBean> procedureCollectItems) {
            this.procedureCollectItems = procedureCollectItems;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Carries two long ids, id and ppcId, both 0 when unset. Nothing here checks ppcId against
         * values held anywhere else.
         */
        public static class ProcedureCollectItemsBean {

            private long id;
            /**
             * Holds this item's material rows. Each row stores its own ppciId, which is a separate
             * field and is not set from this item's id.
             */
            private List<MaterielJsonBean> materielJson;
            private long ppcId;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            private String unitName;

            public long getId() {
                return id;
            }

            public List<MaterielJsonBean> getMaterielJson() {
                return materielJson;
            }

            public long getPpcId() {
                return ppcId;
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

            public void setId(long id) {
                this.id = id;
            }

            public void setMaterielJson(List<MaterielJsonBean> materielJson) {
                this.materielJson = materielJson;
            }

            public void setPpcId(long ppcId) {
                this.ppcId = ppcId;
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

            /**
             * The widest leaf type, with eighteen fields. Four of them (id, ppciId, productColorId
             * and productId) are long; the other fourteen are String.
             */
            public static class MaterielJsonBean {

                /**
                 * cost, price, finalPrice, rateValue and total are independent Strings, and none
                 * is derived from another here. If a caller changes price, cost and total keep
                 * their old text unless they are set too.
                 */
                private String cost;
                private String finalNumber;
                private String finalPrice;
                private long id;
                private String number;
                /**
                 * Kept beside number as its own field. setNumber never touches it, so the two
                 * values stay side by side until each is set.
                 */
                private String numberBefore;
                private String outNumber;
                private long ppciId;
                private String price;
                private long productColorId;
                private String productColorName;
                private long productId;
                private String productName;
                private String rateValue;
                /**
                 * Accepts any text, including null, with no length limit applied here.
                 */
                private String remark;
                private String total;
                private String unitName;
                /**
                 * Pairs with unitName the same way numberBefore pairs with number; as far as this
                 * class goes, the two are unrelated fields.
                 */
                private String unitNameBefore;

                public String getCost() {
                    return cost;
                }

                public String getFinalNumber() {
                    return finalNumber;
                }

                public String getFinalPrice() {
                    return finalPrice;
                }

                public long getId() {
                    return id;
                }

                public String getNumber() {
                    return number;
                }

                public String getNumberBefore() {
                    return numberBefore;
                }

                public String getOutNumber() {
                    return outNumber;
                }

                public long getPpciId() {
                    return ppciId;
                }

                public String getPrice() {
                    return price;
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

                public String getRateValue() {
                    return rateValue;
                }

                public String getRemark() {
                    return remark;
                }

                public String getTotal() {
                    return total;
                }

                public String getUnitName() {
                    return unitName;
                }

                public String getUnitNameBefore() {
                    return unitNameBefore;
                }

                public void setCost(String cost) {
                    this.cost = cost;
                }

                public void setFinalNumber(String finalNumber) {
                    this.finalNumber = finalNumber;
                }

                public void setFinalPrice(String finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setNumberBefore(String numberBefore) {
                    this.numberBefore = numberBefore;
                }

                public void setOutNumber(String outNumber) {
                    this.outNumber = outNumber;
                }

                public void setPpciId(long ppciId) {
                    this.ppciId = ppciId;
                }

                public void setPrice(String price) {
                    this.price = price;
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

                public void setRateValue(String rateValue) {
                    this.rateValue = rateValue;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public void setUnitNameBefore(String unitNameBefore) {
                    this.unitNameBefore = unitNameBefore;
                }
            }
        }
    }

    /**
     * The second branch under the root: each entry is one product and colour with its own total,
     * value and list of batches. Its total and value are Strings set directly, not sums of the
     * batch entries, so a caller that edits batchArray must set them again if they should match.
     */
    public static class MaterielListBean {

        private List<BatchArrayBean> batchArray;
        private String productColorName;
        private String productName;
        private String total;
        private String unitName;
        private String value;

        /**
         * Hands back the stored list itself, which is null until setBatchArray is called.
         */
        public List<BatchArrayBean> getBatchArray() {
            return batchArray;
        }

        public String getProductColorName() {
            return productColorName;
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

        public void setBatchArray(List<BatchArrayBean> batchArray) {
            this.batchArray = batchArray;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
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

        /**
         * The batchNumber here and the batchNumber on each nested ValueJsonBean are separate
         * fields, and nothing requires them to be equal.
         */
        public static class BatchArrayBean {

            private String batchNumber;
            private String total;
            private String value;
            /**
             * Refers to the ValueJsonBean nested inside this class, not to any other type of the
             * same simple name. Code outside picks the intended type with an import or a fully
             * qualified name.
             */
            private List<ValueJsonBean> valueJson;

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

            /**
             * A leaf row with fourteen fields. Three of them (houseId, id and ppcmId) are long;
             * the rest are String.
             */
            public static class ValueJsonBean {

                private String batchNumber;
                private long houseId;
                private String houseName;
                /**
                 * houseTotal and houseValue sit next to total and number as separate Strings, with
                 * no computed link between them.
                 */
                private String houseTotal;
                private String houseValue;
                private long id;
                /**
                 * Kept as text, so no date parsing or time-zone handling happens here and any
                 * string is accepted.
                 */
                private String lastUpdatedDate;
                private String number;
                private String numberBefore;
                private String pinNumber;
                private long ppcmId;
                /**
                 * A String here, unlike the long ids around it. Comparing it with a numeric stock
                 * id needs an explicit conversion, and an unset value is null rather than 0.
                 */
                private String stockId;
                private String total;
                private String unitName;

                public String getBatchNumber() {
                    return batchNumber;
                }

                public long getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }

                public String getHouseTotal() {
                    return houseTotal;
                }

                public String getHouseValue() {
                    return houseValue;
                }

                public long getId() {
                    return id;
                }

                public String getLastUpdatedDate() {
                    return lastUpdatedDate;
                }

                public String getNumber() {
                    return number;
                }

                public String getNumberBefore() {
                    return numberBefore;
                }

                public String getPinNumber() {
                    return pinNumber;
                }

                public long getPpcmId() {
                    return ppcmId;
                }

                public String getStockId() {
                    return stockId;
                }

                public String getTotal() {
                    return total;
                }

                public String getUnitName() {
                    return unitName;
                }

                public void setBatchNumber(String batchNumber) {
                    this.batchNumber = batchNumber;
                }

                public void setHouseId(long houseId) {
                    this.houseId = houseId;
                }

                public void setHouseName(String houseName) {
                    this.houseName = houseName;
                }

                public void setHouseTotal(String houseTotal) {
                    this.houseTotal = houseTotal;
                }

                public void setHouseValue(String houseValue) {
                    this.houseValue = houseValue;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setLastUpdatedDate(String lastUpdatedDate) {
                    this.lastUpdatedDate = lastUpdatedDate;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setNumberBefore(String numberBefore) {
                    this.numberBefore = numberBefore;
                }

                public void setPinNumber(String pinNumber) {
                    this.pinNumber = pinNumber;
                }

                public void setPpcmId(long ppcmId) {
                    this.ppcmId = ppcmId;
                }

                public void setStockId(String stockId) {
                    this.stockId = stockId;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }
            }
        }
    }
}
