/*
 * Holds a plan number, a factory number and two lists. The first list holds collected products,
 * each with material entries (pcmArray) and out-of-house stock entries. The second holds
 * procedure-collect records. Every type in the tree declares Serializable, so a filled instance
 * can pass through Java serialization as a whole. Three boolean flags are transient: serialization
 * leaves them out, and a restored copy holds false for each. All other members just read or
 * replace one field, without checks or copies.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ReverseInitEntity implements Serializable {

    /**
     * Null until set. Its entries and those of productionProcedureCollects are separate lists with
     * no link kept between them.
     */
    private List<CollectProductListBean> collectProductList;
    /**
     * Both numbers are Strings, so leading zeros or letters are kept exactly as given.
     */
    private String factoryNum;
    private String planNum;
    private List<ProductionProcedureCollectsBean> productionProcedureCollects;

    public List<CollectProductListBean> getCollectProductList() {
        return collectProductList;
    }

    public String getFactoryNum() {
        return factoryNum;
    }

    public String getPlanNum() {
        return planNum;
    }

    public List<ProductionProcedureCollectsBean> getProductionProcedureCollects() {
        return productionProcedureCollects;
    }

    public void setCollectProductList(List<CollectProductListBean> collectProductList) {
        this.collectProductList = collectProductList;
    }

    public void setFactoryNum(String factoryNum) {
        this.factoryNum = factoryNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public void setProductionProcedureCollects(List<ProductionProcedureCollectsBean> productionProcedureCollects) {
        this.productionProcedureCollects = productionProcedureCollects;
    }

    public static class CollectProductListBean  implements Serializable {
        /**
         * Transient, so Java serialization skips it. Default deserialization does not run field
         * initializers for this class, so a restored object reads false no matter what was set
         * before.
         */
        private transient boolean expand;
        /**
         * The initializer only affects newly constructed objects. After Java deserialization the
         * field is false by default anyway, so a true value set before serializing is not carried
         * over.
         */
        private transient boolean backFlush=false;//是否回流
        private List<PcmArrayBean> pcmArray;
        /**
         * Holds OutHouseBean rows. houseNumber below is set on its own and is not derived from
         * this list.
         */
        private List<OutHouseBean> houseBeanList;
        private String houseNumber;
        /**
         * idStr and ppciIds are each a single String; no splitting or parsing into ids happens
         * here, so callers that need numbers must convert them.
         */
        private String idStr;
        private String number;
        /**
         * numberBefore and unitNameBefore are kept beside number and unitName. Setting one field
         * of a pair leaves the other as it was.
         */
        private String numberBefore;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        /**
         * A plain int with no range check. It is 0 when never set, so an unset value and an
         * explicit 0 look the same.
         */
        private int storageType;
        private String unitName;
        private String unitNameBefore;
        private String ppciIds;

        public List<OutHouseBean> getHouseBeanList() {
            return houseBeanList;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getIdStr() {
            return idStr;
        }

        public String getNumber() {
            return number;
        }

        public String getNumberBefore() {
            return numberBefore;
        }

        public List<PcmArrayBean> getPcmArray() {
            return pcmArray;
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

        public int getStorageType() {
            return storageType;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitNameBefore() {
            return unitNameBefore;
        }

        /**
         * Reads only the in-memory flag; after a Java serialization round trip it returns false.
         */
        public boolean isBackFlush() {
            return backFlush;
        }
        public boolean isExpand() {
            return expand;
        }

        public void setBackFlush(boolean backFlush) {
            this.backFlush = backFlush;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public void setHouseBeanList(List<OutHouseBean> houseBeanList) {
            this.houseBeanList = houseBeanList;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public void setIdStr(String idStr) {
            this.idStr = idStr;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setNumberBefore(String numberBefore) {
            this.numberBefore = numberBefore;
        }

        public void setPcmArray(List<PcmArrayBean> pcmArray) {
            this.pcmArray = pcmArray;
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

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitNameBefore(String unitNameBefore) {
            this.unitNameBefore = unitNameBefore;
        }

        public String getPpciIds() {
            return ppciIds;
        }

        public void setPpciIds(String ppciIds) {
            this.ppciIds = ppciIds;
        }

        /**
         * A material entry of a collected product. It is Serializable like its parent, so a
         * CollectProductListBean with a filled pcmArray can be serialized whole.
         */
        public static class PcmArrayBean implements Serializable{

            private String number;
            private String numberBefore;
            /**
             * Text like the number fields beside it; no unit or numeric form is enforced.
             */
            private String originalSpeed;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            /**
             * Transient like the flags on the parent, so it is left out of Java serialization and
             * reads false after a restore.
             */
            private transient boolean consume=false;

            public String getNumber() {
                return number;
            }

            public String getNumberBefore() {
                return numberBefore;
            }

            public String getOriginalSpeed() {
                return originalSpeed;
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
            public boolean isConsume() {
                return consume;
            }

            public void setConsume(boolean consume) {
                this.consume = consume;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setNumberBefore(String numberBefore) {
                this.numberBefore = numberBefore;
            }

            public void setOriginalSpeed(String originalSpeed) {
                this.originalSpeed = originalSpeed;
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
        }

        /**
         * A stock entry under houseBeanList. It mixes long ids, String number and stock fields,
         * and an int total.
         */
        public static class OutHouseBean implements Serializable {
            private long houseId;
            private String houseName;
            private String number;
            private String stock;
            private long stockId;
            /**
             * An int here while number and stock are Strings. Setting it takes a whole number, so
             * a fraction cannot be stored, and a value taken from text has to be parsed first.
             */
            private int total;
            private String unitName;

            public long getHouseId() {
                return houseId;
            }

            public String getHouseName() {
                return houseName;
            }

            public String getNumber() {
                return number;
            }

            public String getStock() {
                return stock;
            }

            public long getStockId() {
                return stockId;
            }

            public int getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setHouseId(long houseId) {
                this.houseId = houseId;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }
        }
    }

    /**
     * A procedure-collect record. Its id and ppcId are both long and independent, and each is 0
     * when unset.
     */
    public static class ProductionProcedureCollectsBean implements Serializable {

        /**
         * Dates are Strings, stored as given and never parsed or compared as dates here.
         */
        private String createdDate;
        private long factoryId;
        private String factoryName;
        private long id;
        private String lastUpdatedDate;
        private long planId;
        /**
         * Held per record and not tied to the parent's planNum. The two may differ, and nothing
         * here checks one against the other.
         */
        private String planNo;
        private long ppcId;
        private String remark;
        /**
         * A plain int with no allowed range enforced; it defaults to 0.
         */
        private int status;

        public String getCreatedDate() {
            return createdDate;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public long getId() {
            return id;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public long getPlanId() {
            return planId;
        }

        public String getPlanNo() {
            return planNo;
        }

        public long getPpcId() {
            return ppcId;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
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

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public void setPpcId(long ppcId) {
            this.ppcId = ppcId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
