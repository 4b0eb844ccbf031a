/*
 * Holds one schedule detail record as flat fields plus a list of MaterielListBean entries. Each of
 * those entries can hold its own list of HouseJsonBean entries, so the data nests three levels
 * deep. Every member is a plain getter or setter with no checks, conversion or computation, so
 * values come back exactly as they were set. Both lists start null and are kept by reference, not
 * copied.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionScheduleDetailEntity implements Serializable {

    /**
     * actualPlanNumber and estimatePlanNumber are text, so comparing the actual amount with the
     * estimate needs parsing first. Nothing here keeps the two consistent.
     */
    private String actualPlanNumber;
    private String batchNumber;
    /**
     * All date fields are raw Strings with no parsing. An estimateStartDate later than
     * estimateEndDate is accepted as is.
     */
    private String createdDate;
    private String estimateEndDate;
    private String estimatePlanNumber;
    private String estimateStartDate;
    private String factoryName;
    /**
     * imgs is a single String, not a list.
     */
    private String imgs;
    private String lastUpdatedDate;
    /**
     * Ids are long primitives that start at 0, so an unset id reads as 0 and cannot be told from a
     * real 0.
     */
    private long linkId;
    private String linkName;
    /**
     * planned is text here but an int in ProductionScheduleEntity, so copying it between the two
     * needs a conversion.
     */
    private String planned;
    private String procedureName;
    /**
     * productColorId and productColorName are set separately, and nothing keeps the name in step
     * with the id.
     */
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    /**
     * productionType and trackType are ints with no range check, and the class gives no meaning to
     * their values.
     */
    private int productionType;
    /**
     * psiId and psidId are separate longs, and no link between them is enforced.
     */
    private long psiId;
    private long psidId;
    private String remark;
    private int trackType;
    /**
     * Null until setMaterielList is called. The setter keeps the caller's list and the getter
     * returns that same reference, so a change made through either side shows in both.
     */
    private List<MaterielListBean> materielList;

    public String getActualPlanNumber() {
        return actualPlanNumber;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEstimateEndDate() {
        return estimateEndDate;
    }

    public String getEstimatePlanNumber() {
        return estimatePlanNumber;
    }

    public String getEstimateStartDate() {
        return estimateStartDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getImgs() {
        return imgs;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public long getLinkId() {
        return linkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getPlanned() {
        return planned;
    }

    public String getProcedureName() {
        return procedureName;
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

    public int getProductionType() {
        return productionType;
    }

    public long getPsiId() {
        return psiId;
    }

    public long getPsidId() {
        return psidId;
    }

    public String getRemark() {
        return remark;
    }

    public int getTrackType() {
        return trackType;
    }

    public List<MaterielListBean> getMaterielList() {
        return materielList;
    }

    public void setActualPlanNumber(String actualPlanNumber) {
        this.actualPlanNumber = actualPlanNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEstimateEndDate(String estimateEndDate) {
        this.estimateEndDate = estimateEndDate;
    }

    public void setEstimatePlanNumber(String estimatePlanNumber) {
        this.estimatePlanNumber = estimatePlanNumber;
    }

    public void setEstimateStartDate(String estimateStartDate) {
        this.estimateStartDate = estimateStartDate;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setPlanned(String planned) {
        this.planned = planned;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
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

    public void setProductionType(int productionType) {
        this.productionType = productionType;
    }

    public void setPsiId(long psiId) {
        this.psiId = psiId;
    }

    public void setPsidId(long psidId) {
        this.psidId = psidId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public void setMaterielList(List<MaterielListBean> materielList) {
        this.materielList = materielList;
    }

    /**
     * One material used in the step. It implements Serializable, so the outer entity can be
     * serialized with this list filled.
     */
    public static class MaterielListBean implements Serializable {

        /**
         * batchNum, number, total and value are text, so any sum or product across them must parse
         * them first. Nothing checks that total agrees with the entries in houseJson.
         */
        private String batchNum;
        /**
         * materielType is an int with no range check.
         */
        private int materielType;
        private String number;
        /**
         * These repeat the product and color id fields of the outer entity, but per material.
         * Nothing stops a material from naming a different product than the entity that holds it.
         */
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String remark;
        private String total;
        private String unitName;
        private String value;
        /**
         * Null until set, and kept by reference like the outer list.
         */
        private List<HouseJsonBean> houseJson;

        public String getBatchNum() {
            return batchNum;
        }

        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
        }

        public int getMaterielType() {
            return materielType;
        }

        public String getNumber() {
            return number;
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

        public String getRemark() {
            return remark;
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

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public void setHouseJson(List<HouseJsonBean> houseJson) {
            this.houseJson = houseJson;
        }

        public void setMaterielType(int materielType) {
            this.materielType = materielType;
        }

        public void setNumber(String number) {
            this.number = number;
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

        public void setRemark(String remark) {
            this.remark = remark;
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
         * Nested inside MaterielListBean, so code outside this file names it as
         * ProductionScheduleDetailEntity.MaterielListBean.HouseJsonBean. It implements
         * Serializable, so a material whose list is filled can be serialized too.
         */
        public static class HouseJsonBean implements Serializable {

            /**
             * This field is named batchNumber, while MaterielListBean uses batchNum, so code that
             * copies between them must map the names by hand.
             */
            private String batchNumber;
            private String number;
            /**
             * pslmId is a long and reads as 0 until set.
             */
            private long pslmId;
            private String remark;
            /**
             * total and number are text and are kept as given.
             */
            private String total;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getNumber() {
                return number;
            }

            public long getPslmId() {
                return pslmId;
            }

            public String getRemark() {
                return remark;
            }

            public String getTotal() {
                return total;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPslmId(long pslmId) {
                this.pslmId = pslmId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
}
