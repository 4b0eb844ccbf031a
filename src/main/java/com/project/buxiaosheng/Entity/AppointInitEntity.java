/*
 * Holds the starting data for one appointment as a tree with four levels. The root holds the plan,
 * factory and procedure. Below it is a list of product lines, each product line has a list of
 * materials, and each material has a list of warehouse entries. The classes only store and return
 * values and do no computing or checking. Each getter returns the same list object its setter
 * received, so changes made through it show in every holder. Every level is Serializable, and each
 * nested class is static, so a whole tree can be serialized from the root without any outer
 * instance.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
 * Adding, removing or retyping a field here or in a nested class changes that id, and copies
 * serialized before the change can no longer be read back.
 */
public class AppointInitEntity implements Serializable {
    private String createdDate;
    private long factoryId;
    private String factoryName;
    /**
     * imgs is a single String. This class neither splits nor joins it, so any format inside it is
     * set only by the code that writes and reads it.
     */
    private String imgs;
    private String planNo;
    private long procedureId;
    private String procedureName;
    private String remark;
    /**
     * proJson starts as null, not as an empty list, and stays null until setProJson is called.
     * Callers must check for null before iterating it.
     */
    private List<ProJsonBean> proJson;

    public String getCreatedDate() {
        return createdDate;
    }

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getImgs() {
        return imgs;
    }

    public String getPlanNo() {
        return planNo;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through it changes
     * this entity directly.
     */
    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public long getProcedureId() {
        return procedureId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public String getRemark() {
        return remark;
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

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    /**
     * Stores the reference it is given, so later changes to the caller's list also show here.
     * Passing null clears the list.
     */
    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    public void setProcedureId(long procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * This nested class implements Serializable, so a parent that holds a non-empty proJson list
     * can be serialized along with it.
     */
    public static class ProJsonBean implements Serializable {
        private String completed;
        private String demand;
        /**
         * The explicit 0 is the same as Java's default for int. A bean whose feedType was never
         * set cannot be told apart from one that was set to 0.
         */
        private int feedType = 0;
        /**
         * Like proJson above, this list is null until setMaterielJson is called.
         */
        private List<MaterielJsonBean> materielJson;
        private long pplId;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        /**
         * requirement, demand, completed and unCompleted are independent strings. Nothing here
         * keeps them consistent or does arithmetic on them, so code that changes one must update
         * the others itself.
         */
        private String requirement;
        private String unCompleted;
        private String unit;

        public String getCompleted() {
            return completed;
        }

        public String getDemand() {
            return demand;
        }

        public int getFeedType() {
            return feedType;
        }

        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        public long getPplId() {
            return pplId;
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

        public String getRequirement() {
            return requirement;
        }

        public String getUnCompleted() {
            return unCompleted;
        }

        public String getUnit() {
            return unit;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public void setMaterielJson(List<MaterielJsonBean> materielJson) {
            this.materielJson = materielJson;
        }

        public void setPplId(long pplId) {
            this.pplId = pplId;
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

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public void setUnCompleted(String unCompleted) {
            this.unCompleted = unCompleted;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Serializable, so it serializes on its own or inside the ProJsonBean that holds it.
         */
        public static class MaterielJsonBean implements Serializable {
            private String outNumber;
            private String planned;
            private String plannedBefore;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            /**
             * rateType and storageType are plain ints with no named values or range checks, so any
             * int is accepted. rateValue is kept separately as a String and is not parsed here.
             */
            private int rateType;
            private String rateValue;
            private int storageType;
            private String total;
            /**
             * The material's unit and unitNameBefore are separate from the unitName and
             * unitNameBefore on each of its house entries. This code never copies or compares them
             * between the two levels.
             */
            private String unit;
            private String unitNameBefore;
            /**
             * houseJson is null until setHouseJson is called. It is the deepest list in the tree.
             */
            private List<HouseJsonBean> houseJson;

            public List<HouseJsonBean> getHouseJson() {
                return houseJson;
            }

            public String getOutNumber() {
                return outNumber;
            }

            public String getPlanned() {
                return planned;
            }

            public String getPlannedBefore() {
                return plannedBefore;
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

            public int getStorageType() {
                return storageType;
            }

            public String getTotal() {
                return total;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnitNameBefore() {
                return unitNameBefore;
            }

            public void setHouseJson(List<HouseJsonBean> houseJson) {
                this.houseJson = houseJson;
            }

            public void setOutNumber(String outNumber) {
                this.outNumber = outNumber;
            }

            public void setPlanned(String planned) {
                this.planned = planned;
            }

            public void setPlannedBefore(String plannedBefore) {
                this.plannedBefore = plannedBefore;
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

            public void setStorageType(int storageType) {
                this.storageType = storageType;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnitNameBefore(String unitNameBefore) {
                this.unitNameBefore = unitNameBefore;
            }

            /**
             * Holds one warehouse entry for a material. It has two transient flags plus stored
             * values for the quantities and unit names before and after a conversion and the
             * conversion ratio. Being static, it holds no reference to its enclosing bean, so
             * serializing an entry does not pull in its parent.
             */
            public static class HouseJsonBean implements Serializable {
                /**
                 * Both flags are transient, so Java serialization leaves them out. Field
                 * initializers of a Serializable class do not run when it is deserialized, so a
                 * restored entry has canUpdateData false, not true, and conversion false. Code
                 * that relies on canUpdateData being true after a round trip must set it again.
                 */
                private transient boolean canUpdateData = true;
                private transient boolean conversion = false;
                private long houseId;
                private String houseName;
                /**
                 * 换算后的单位对应的数量
                 */
                private String number;
                /**
                 * 换算前的单位对应的数量
                 */
                private String numberBefore;
                /**
                 * stock is a String and stockId is a long. Nothing in this class links the two or
                 * checks one against the other.
                 */
                private String stock;
                private long stockId;
                /**
                 * 换算后的单位对应的总数量
                 */
                private String total;
                /**
                 * 换算后的单位名字
                 */
                private String unitName;
                /**
                 * 换算前的单位名字
                 */
                private String unitNameBefore;
                /**
                 * 换算比例
                 */
                private double valueNum = 1.0d;

                public long getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }

                /**
                 * Returns number exactly as stored. This class never derives number from
                 * numberBefore and valueNum, so callers that change one of these must keep number,
                 * numberBefore and total in step themselves.
                 */
                public String getNumber() {
                    return number;
                }

                public String getNumberBefore() {
                    return numberBefore;
                }

                public String getStock() {
                    return stock;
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

                public String getUnitNameBefore() {
                    return unitNameBefore;
                }

                /**
                 * Returns 1.0 until setValueNum is called, because of the field's initializer.
                 * Unlike the two flags, valueNum is not transient, so its value is restored after
                 * deserialization.
                 */
                public double getValueNum() {
                    return valueNum;
                }

                /**
                 * Both boolean properties use the is prefix for their getters, so canUpdateData is
                 * read through isCanUpdateData.
                 */
                public boolean isCanUpdateData() {
                    return canUpdateData;
                }

                public boolean isConversion() {
                    return conversion;
                }

                public void setCanUpdateData(boolean canUpdateData) {
                    this.canUpdateData = canUpdateData;
                }

                public void setConversion(boolean conversion) {
                    this.conversion = conversion;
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

                public void setNumberBefore(String numberBefore) {
                    this.numberBefore = numberBefore;
                }

                public void setStock(String stock) {
                    this.stock = stock;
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

                public void setUnitNameBefore(String unitNameBefore) {
                    this.unitNameBefore = unitNameBefore;
                }

                /**
                 * Accepts any double, including 0, negative values and NaN, without checking.
                 */
                public void setValueNum(double valueNum) {
                    this.valueNum = valueNum;
                }
            }
        }
    }
}
