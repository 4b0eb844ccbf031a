/*
 * Models one production record as a tree of plain beans that only get and set fields. The appoint
 * header sits on its own, while detailArray heads a chain of lists six levels deep:
 * DetailArrayBean rows hold ColorArrayBean entries, which hold MaterialArrayBean, then
 * MaterialColorArrayBean, then BatchArrayBean, and finally ValueJsonBean leaves. Readers walk the
 * tree from the top down. Nothing is validated, copied or computed anywhere in the tree: each
 * setter stores the reference or value it receives, and each getter returns it unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one production record as two parts: a single appointment header and a list of detail rows.
 * Every field starts null until a setter runs, so readers must check each list and the header for
 * null before use. The class and the nested bean classes below are marked Serializable.
 */
public class ProductionDetailEntity implements Serializable {


    /**
     * First of six list levels; iterating it yields the rows whose color, material, batch and leaf
     * entries sit in the lists nested beneath.
     */
    private List<DetailArrayBean> detailArray;
    private ProductionAppointBean productionAppoint;

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this entity too.
     */
    public List<DetailArrayBean> getDetailArray() {
        return detailArray;
    }

    public ProductionAppointBean getProductionAppoint() {
        return productionAppoint;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here; passing null drops all rows.
     */
    public void setDetailArray(List<DetailArrayBean> detailArray) {
        this.detailArray = detailArray;
    }

    public void setProductionAppoint(ProductionAppointBean productionAppoint) {
        this.productionAppoint = productionAppoint;
    }

    /**
     * One detail row: a product name and unit plus its per-color breakdown. Its unitName is
     * separate from the unitName fields on deeper levels, and nothing copies one into another, so
     * each level has to be filled on its own.
     */
    public static class DetailArrayBean implements Serializable {

        /**
         * Second level; each ColorArrayBean in it owns its own materialArray.
         */
        private List<ColorArrayBean> colorArray;
        private String productName;
        private String unitName;

        public List<ColorArrayBean> getColorArray() {
            return colorArray;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setColorArray(List<ColorArrayBean> colorArray) {
            this.colorArray = colorArray;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Per-color entry of a detail row, carrying free text (demand, requirement, craftImg) and
         * the list of materials used for that color.
         */
        public static class ColorArrayBean implements Serializable {

            private String craftImg;
            /**
             * Held as text rather than a number, so any arithmetic needs a parse by the caller,
             * who must handle null or non-numeric content.
             */
            private String demand;
            /**
             * Primitive int, so an entry whose feedType was never set reads as 0 and looks the
             * same as one set to 0 explicitly.
             */
            private int  feedType;
            /**
             * Third level: the materials for this color, each with its own per-color list.
             */
            private List<MaterialArrayBean> materialArray;
            private String productColorName;
            private String requirement;
            private String unitName;

            public String getCraftImg() {
                return craftImg;
            }

            public String getDemand() {
                return demand;
            }

            public int getFeedType() {
                return feedType;
            }

            public List<MaterialArrayBean> getMaterialArray() {
                return materialArray;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public String getRequirement() {
                return requirement;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setCraftImg(String craftImg) {
                this.craftImg = craftImg;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public void setFeedType(int feedType) {
                this.feedType = feedType;
            }

            public void setMaterialArray(List<MaterialArrayBean> materialArray) {
                this.materialArray = materialArray;
            }

            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public void setRequirement(String requirement) {
                this.requirement = requirement;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            /**
             * One material under a color entry. Because every nested class here is static, a child
             * holds no reference to its parent bean; code that needs the parent row's data while
             * handling a material must keep it during the walk.
             */
            public static class MaterialArrayBean implements Serializable {

                /**
                 * Fourth level: the per-color figures for this material.
                 */
                private List<MaterialColorArrayBean> materialColorArray;
                private String productName;
                private String unitName;

                public List<MaterialColorArrayBean> getMaterialColorArray() {
                    return materialColorArray;
                }

                public String getProductName() {
                    return productName;
                }

                public String getUnitName() {
                    return unitName;
                }

                public void setMaterialColorArray(List<MaterialColorArrayBean> materialColorArray) {
                    this.materialColorArray = materialColorArray;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                /**
                 * One color of a material. outNumber and total are stored as Strings, and nothing
                 * here checks total against the batches in batchArray, so any such sum has to be
                 * computed and compared by the caller.
                 */
                public static class MaterialColorArrayBean implements Serializable {

                    private List<BatchArrayBean> batchArray;
                    private String outNumber;
                    private String productColorName;
                    private String total;

                    public List<BatchArrayBean> getBatchArray() {
                        return batchArray;
                    }

                    public String getOutNumber() {
                        return outNumber;
                    }

                    public String getProductColorName() {
                        return productColorName;
                    }

                    public String getTotal() {
                        return total;
                    }

                    public void setBatchArray(List<BatchArrayBean> batchArray) {
                        this.batchArray = batchArray;
                    }

                    public void setOutNumber(String outNumber) {
                        this.outNumber = outNumber;
                    }

                    public void setProductColorName(String productColorName) {
                        this.productColorName = productColorName;
                    }

                    public void setTotal(String total) {
                        this.total = total;
                    }

                    /**
                     * Fifth level: one batch, with its number and total as text and the list of
                     * leaf records.
                     */
                    public static class BatchArrayBean implements Serializable {
                        /**
                         * Spelled batchNUmber here and in its getter and setter, while the leaf
                         * class spells its field batchNumber, so the two are separate properties
                         * with distinct accessor names.
                         */
                        private String batchNUmber;
                        private String number;
                        private String total;
                        /**
                         * Sixth and deepest level; an empty list and null both mean no leaf
                         * records, but only the empty list can be iterated without a null check.
                         */
                        private List<ValueJsonBean> valueJson;

                        public String getBatchNUmber() {
                            return batchNUmber;
                        }

                        public String getNumber() {
                            return number;
                        }

                        public String getTotal() {
                            return total;
                        }

                        public List<ValueJsonBean> getValueJson() {
                            return valueJson;
                        }

                        public void setBatchNUmber(String batchNUmber) {
                            this.batchNUmber = batchNUmber;
                        }

                        public void setNumber(String number) {
                            this.number = number;
                        }

                        public void setTotal(String total) {
                            this.total = total;
                        }

                        public void setValueJson(List<ValueJsonBean> valueJson) {
                            this.valueJson = valueJson;
                        }

                        /**
                         * Leaf record of the tree. Its long identifiers (id, houseId, pmId,
                         * stockId) read 0 when never set, and number, total and houseTotal are
                         * Strings, so a 0 id or null text is the only trace of a value that was
                         * never supplied.
                         */
                        public static class ValueJsonBean implements Serializable {

                            private String batchNumber;
                            /**
                             * houseId and houseName are set separately, and nothing here keeps
                             * them consistent with each other.
                             */
                            private long houseId;
                            private String houseName;
                            private String houseTotal;
                            private String houseValue;
                            private long id;
                            private String number;
                            /**
                             * Kept apart from number; nothing in this class derives one from the
                             * other or keeps them in step.
                             */
                            private String numberBefore;
                            private String pinNumber;
                            private long pmId;
                            private long stockId;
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

                            public String getNumber() {
                                return number;
                            }

                            public String getNumberBefore() {
                                return numberBefore;
                            }

                            public String getPinNumber() {
                                return pinNumber;
                            }

                            public long getPmId() {
                                return pmId;
                            }

                            public long getStockId() {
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

                            /**
                             * Accepts any long, including 0 and negatives, with no range check.
                             */
                            public void setId(long id) {
                                this.id = id;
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

                            public void setPmId(long pmId) {
                                this.pmId = pmId;
                            }

                            public void setStockId(long stockId) {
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
        }
    }

    /**
     * Header of the record: flat scalar fields with no nested lists. Dates, phone, number and
     * remark are plain Strings, so no format is enforced, and comparing createdDate or
     * lastUpdatedDate gives text order unless the caller parses them first.
     */
    public static class ProductionAppointBean implements Serializable {

        private String address;
        private String appointNo;
        /**
         * Separate from ColorArrayBean.craftImg; the header and each color entry hold their own
         * value.
         */
        private String craftImg;
        private String createdDate;
        /**
         * Declared int while the other identifiers here are long, so it holds values only up to
         * 2147483647; widening it would also change the signatures of its getter and setter.
         */
        private int factoryId;
        private String factoryName;
        private long id;
        /**
         * A single String, not a list; splitting it into individual ids is left to callers, and
         * null means none were set.
         */
        private String idList;
        private String imgs;
        private long initiatorId;
        private String initiatorName;
        /**
         * Holds text, unlike the long initiatorId and purchaserId, and nothing ties it to either
         * of them.
         */
        private String lastUpdatedBy;
        private String lastUpdatedDate;
        private int materielType;
        private String number;
        private String phone;
        private long planId;
        private int planType;
        /**
         * materielType, planType, priority and status are ints that read 0 until set, and no set
         * of allowed values is checked in this class.
         */
        private int priority;
        private long procedureId;
        private String procedureName;
        private long purchaserId;
        private String purchaserName;
        private String remark;
        private int status;

        public String getAddress() {
            return address;
        }

        public String getAppointNo() {
            return appointNo;
        }

        public String getCraftImg() {
            return craftImg;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public int getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public long getId() {
            return id;
        }

        public String getIdList() {
            return idList;
        }

        public String getImgs() {
            return imgs;
        }

        public long getInitiatorId() {
            return initiatorId;
        }

        public String getInitiatorName() {
            return initiatorName;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public int getMaterielType() {
            return materielType;
        }

        public String getNumber() {
            return number;
        }

        public String getPhone() {
            return phone;
        }

        public long getPlanId() {
            return planId;
        }

        public int getPlanType() {
            return planType;
        }

        public int getPriority() {
            return priority;
        }

        public long getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public long getPurchaserId() {
            return purchaserId;
        }

        public String getPurchaserName() {
            return purchaserName;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppointNo(String appointNo) {
            this.appointNo = appointNo;
        }

        public void setCraftImg(String craftImg) {
            this.craftImg = craftImg;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setFactoryId(int factoryId) {
            this.factoryId = factoryId;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIdList(String idList) {
            this.idList = idList;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setInitiatorId(long initiatorId) {
            this.initiatorId = initiatorId;
        }

        public void setInitiatorName(String initiatorName) {
            this.initiatorName = initiatorName;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setMaterielType(int materielType) {
            this.materielType = materielType;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setProcedureId(long procedureId) {
            this.procedureId = procedureId;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setPurchaserId(long purchaserId) {
            this.purchaserId = purchaserId;
        }

        public void setPurchaserName(String purchaserName) {
            this.purchaserName = purchaserName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Like every setter in this file it has no side effects, so calling the setters in any
         * order leaves the same final state.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
