/*
 * Holds an appointment's progress view in two independent lists. The first is a list of product
 * lines, each with its own list of material rows; the second is a flat list of progress records.
 * The classes only store and return values. Nothing links an entry in one list to an entry in the
 * other, and nothing is computed. Getters return the same list objects their setters received, so
 * changes made through them affect the holder. The nested classes are static, so they can be built
 * and serialized without an outer instance.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Progress detail for one appointment. It is Serializable, and so are both of its nested classes.
 */
public class AppointSpeedDetailEntity implements Serializable {
    /**
     * The field is spelled createDate here, but createdDate in ProductionSpeedsListBean and in the
     * other entities. Code that maps fields by name must use each spelling as written.
     */
    private String createDate;
    /**
     * Both lists are null until their setters are called, so callers must check for null before
     * iterating either one.
     */
    private List<ProJsonBean> proJson;
    private List<ProductionSpeedsListBean> productionSpeedsList;

    public String getCreateDate() {
        return createDate;
    }

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public List<ProductionSpeedsListBean> getProductionSpeedsList() {
        return productionSpeedsList;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    public void setProductionSpeedsList(List<ProductionSpeedsListBean> productionSpeedsList) {
        this.productionSpeedsList = productionSpeedsList;
    }

    /**
     * Serializable; this is a different class from AppointInitEntity.ProJsonBean, even though
     * the simple name is the same.
     */
    public static class ProJsonBean implements Serializable {
        private String demand;
        /**
         * padList is null until setPadList is called. Each product line's rows are separate from
         * every other line's rows.
         */
        private List<PadListBean> padList;
        private String productName;

        public String getDemand() {
            return demand;
        }

        public List<PadListBean> getPadList() {
            return padList;
        }

        public String getProductName() {
            return productName;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setPadList(List<PadListBean> padList) {
            this.padList = padList;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Serializable. Its fields overlap with MaterielJsonBean in AppointInitEntity, but the
         * two classes are separate types with no conversion between them.
         */
        public static class PadListBean implements Serializable {
            private String demand;
            /**
             * feedType has no initializer here, unlike the explicit 0 in
             * AppointInitEntity.ProJsonBean, but both start at 0 because that is Java's default
             * for int.
             */
            private int feedType;
            private long id;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            /**
             * rateType and storageType are bare ints with no range checks. rateValue is stored
             * beside rateType as an unparsed String.
             */
            private int rateType;
            private String rateValue;
            private String remark;
            private String requirement;
            private int storageType;
            /**
             * The unit field is named unitName here, not unit as in MaterielJsonBean. A copy
             * between the two types must map it by hand.
             */
            private String unitName;

            public String getDemand() {
                return demand;
            }

            public int getFeedType() {
                return feedType;
            }

            public long getId() {
                return id;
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

            public int getRateType() {
                return rateType;
            }

            public String getRateValue() {
                return rateValue;
            }

            public String getRemark() {
                return remark;
            }

            public String getRequirement() {
                return requirement;
            }

            public int getStorageType() {
                return storageType;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public void setFeedType(int feedType) {
                this.feedType = feedType;
            }

            public void setId(long id) {
                this.id = id;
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

            public void setRateType(int rateType) {
                this.rateType = rateType;
            }

            public void setRateValue(String rateValue) {
                this.rateValue = rateValue;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRequirement(String requirement) {
                this.requirement = requirement;
            }

            public void setStorageType(int storageType) {
                this.storageType = storageType;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }
        }
    }

    /**
     * Serializable. It is a single progress record, and all of its values except type are kept
     * as strings.
     */
    public static class ProductionSpeedsListBean implements Serializable {
        /**
         * The time fields are strings, so comparing or sorting them needs parsing. Plain text
         * comparison orders them correctly only if they share one fixed-width format; for example,
         * "9:00" sorts after "10:00" as text.
         */
        private String arrivalTime;
        private String createdDate;
        private String factoryName;
        private String houseName;
        /**
         * houseNumber, houseTotal and number are independent strings. This class never sums or
         * compares them.
         */
        private String houseNumber;
        private String houseTotal;
        private String number;
        private String planEndTime;
        private String planStartTime;
        /**
         * receivableAmount is kept as text and is not parsed here. Any arithmetic on it is done by
         * the caller.
         */
        private String receivableAmount;
        private String remark;
        /**
         * type is the only non-string field in this class. It takes any int, with no named values
         * or range checks.
         */
        private int type;

        public String getArrivalTime() {
            return this.arrivalTime;
        }

        public String getCreatedDate() {
            return this.createdDate;
        }

        public String getFactoryName() {
            return this.factoryName;
        }

        public String getHouseName() {
            return this.houseName;
        }

        public String getHouseNumber() {
            return this.houseNumber;
        }

        public String getHouseTotal() {
            return this.houseTotal;
        }

        public String getNumber() {
            return this.number;
        }

        public String getPlanEndTime() {
            return this.planEndTime;
        }

        public String getPlanStartTime() {
            return this.planStartTime;
        }

        public String getReceivableAmount() {
            return this.receivableAmount;
        }

        public String getRemark() {
            return this.remark;
        }

        public int getType() {
            return this.type;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public void setHouseTotal(String houseTotal) {
            this.houseTotal = houseTotal;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPlanEndTime(String planEndTime) {
            this.planEndTime = planEndTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public void setReceivableAmount(String receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
