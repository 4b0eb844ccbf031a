/*
 * Holds one production plan as a tree of plain serializable beans that have no logic beyond
 * reading and writing fields. The root pairs a PlanJsonBean, which carries plan-wide figures and
 * lists of materiel rows and procedure rows, with a list of ProJsonBean product rows. Each
 * materiel row branches into per-factory rows, and each of those branches again into per-factory
 * materiel items. Each procedure row branches into its own per-factory rows. Every level
 * implements Serializable, so the whole tree can be written as one object, while two transient
 * flags hold view state that is not written. Quantities and rates are kept as strings, and nothing
 * here parses or checks them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the plan tree. Both data fields are null until they are set. The getters return the
 * stored references rather than copies, so a change made through a returned list shows up in this
 * entity.
 */
public class ProductionPlanEntity implements Serializable {
    private PlanJsonBean planJson;
    private List<ProJsonBean> proJson;
    /**
     * Because expand is transient, Java serialization skips it. An entity read back from a stream
     * therefore has expand false, whatever value it held when it was written. The initializer does
     * not run on deserialization, but the int and boolean defaults give the same false.
     */
    private transient boolean expand = false;

    public PlanJsonBean getPlanJson() {
        return planJson;
    }

    /**
     * Returns the list exactly as stored. If setProJson was never called this is null, not an
     * empty list, so callers that iterate over it must check for null first.
     */
    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Only changes the in-memory flag. No other method in this class reads it or reacts to it.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setPlanJson(PlanJsonBean planJson) {
        this.planJson = planJson;
    }

    /**
     * Keeps the caller's list itself without copying it. Later changes to that list are therefore
     * visible through getProJson.
     */
    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    /**
     * One product row shown beside the plan, carrying product and color ids, their names, a unit
     * and a number string.
     */
    public static class ProJsonBean implements Serializable {
        /**
         * number is a String. No code here converts it or checks its format, so any numeric
         * handling belongs to the caller.
         */
        private String number;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String unit;
        /**
         * select is transient in the same way as expand. It is lost when the bean is serialized
         * and reads false after it is read back.
         */
        private transient boolean select = false;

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

        public String getUnit() {
            return unit;
        }

        public boolean isSelect() {
            return select;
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

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Plan-wide figures (actual plan, demand, label number, output rate, planned output and
     * wastage rate), all held as strings. It also holds the materiel and procedure lists and two
     * int fields.
     */
    public static class PlanJsonBean implements Serializable {
        private String actualPlan;
        private String demand;
        private String labelNumber;
        private List<MaterielJsonBean> materielJson;
        private String outputRate;
        private String plannedOutput;
        private List<ProcedureJsonBean> procedureJson;
        /**
         * This wastageRate is a separate field from the wastageRate fields on the per-factory
         * beans below. Nothing in these classes copies, averages or sums one into another.
         */
        private String wastageRate;
        /**
         * dataType and planImportId both start at 0 through their initializers, which is also the
         * int default. An unset value therefore reads as 0 and cannot be told apart from a real 0.
         */
        private int dataType = 0;
        private int planImportId = 0;

        public String getActualPlan() {
            return actualPlan;
        }

        public int getDataType() {
            return dataType;
        }

        public String getDemand() {
            return demand;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        /**
         * Null until setMaterielJson is called. Otherwise it returns the stored list, not a copy.
         */
        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        public String getOutputRate() {
            return outputRate;
        }

        public int getPlanImportId() {
            return planImportId;
        }

        public String getPlannedOutput() {
            return plannedOutput;
        }

        /**
         * Null until setProcedureJson is called. Otherwise it returns the stored list, so edits
         * made through it change this bean.
         */
        public List<ProcedureJsonBean> getProcedureJson() {
            return procedureJson;
        }

        public String getWastageRate() {
            return wastageRate;
        }

        public void setActualPlan(String actualPlan) {
            this.actualPlan = actualPlan;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public void setMaterielJson(List<MaterielJsonBean> materielJson) {
            this.materielJson = materielJson;
        }

        public void setOutputRate(String outputRate) {
            this.outputRate = outputRate;
        }

        public void setPlanImportId(int planImportId) {
            this.planImportId = planImportId;
        }

        public void setPlannedOutput(String plannedOutput) {
            this.plannedOutput = plannedOutput;
        }

        public void setProcedureJson(List<ProcedureJsonBean> procedureJson) {
            this.procedureJson = procedureJson;
        }

        public void setWastageRate(String wastageRate) {
            this.wastageRate = wastageRate;
        }

        /**
         * One materiel row linked to a procedure (by id, name and sort key) and to a product and
         * color. It holds demand and several planned quantities as strings, plus a list of
         * per-factory rows.
         */
        public static class MaterielJsonBean implements Serializable {
            private String demand;
            private List<MaterielFactoryJsonBean> factoryJson;
            private String planOutput;
            private String planProduction;
            private String planned;
            /**
             * planned and plannedBefore are kept side by side as independent strings. No code in
             * this bean derives one from the other.
             */
            private String plannedBefore;
            private long procedureId;
            private String procedureName;
            /**
             * procedureSort is a String, so any ordering done by comparing it directly is
             * lexicographic. For example, "10" sorts before "9" because '1' < '9'.
             */
            private String procedureSort;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            private String unit;

            public String getDemand() {
                return demand;
            }

            /**
             * Null until setFactoryJson is called. Otherwise it returns the stored list itself.
             */
            public List<MaterielFactoryJsonBean> getFactoryJson() {
                return factoryJson;
            }

            public String getPlanOutput() {
                return planOutput;
            }

            public String getPlanProduction() {
                return planProduction;
            }

            public String getPlanned() {
                return planned;
            }

            public String getPlannedBefore() {
                return plannedBefore;
            }

            public long getProcedureId() {
                return procedureId;
            }

            public String getProcedureName() {
                return procedureName;
            }

            public String getProcedureSort() {
                return procedureSort;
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

            public String getUnit() {
                return unit;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public void setFactoryJson(List<MaterielFactoryJsonBean> factoryJson) {
                this.factoryJson = factoryJson;
            }

            public void setPlanOutput(String planOutput) {
                this.planOutput = planOutput;
            }

            public void setPlanProduction(String planProduction) {
                this.planProduction = planProduction;
            }

            public void setPlanned(String planned) {
                this.planned = planned;
            }

            public void setPlannedBefore(String plannedBefore) {
                this.plannedBefore = plannedBefore;
            }

            public void setProcedureId(long procedureId) {
                this.procedureId = procedureId;
            }

            public void setProcedureName(String procedureName) {
                this.procedureName = procedureName;
            }

            public void setProcedureSort(String procedureSort) {
                this.procedureSort = procedureSort;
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

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * One factory's share of a materiel row: factory id and name, a planned amount, a
             * wastage rate, and the list of materiel items that factory uses.
             */
            public static class MaterielFactoryJsonBean implements Serializable {
                private long factoryId;
                private List<FactoryMaterielJsonBean> factoryMaterielJson;
                private String factoryName;
                private String planned;
                private String wastageRate;

                public long getFactoryId() {
                    return factoryId;
                }

                public List<FactoryMaterielJsonBean> getFactoryMaterielJson() {
                    return factoryMaterielJson;
                }

                public String getFactoryName() {
                    return factoryName;
                }

                public String getPlanned() {
                    return planned;
                }

                public String getWastageRate() {
                    return wastageRate;
                }

                public void setFactoryId(long factoryId) {
                    this.factoryId = factoryId;
                }

                public void setFactoryMaterielJson(List<FactoryMaterielJsonBean> factoryMaterielJson) {
                    this.factoryMaterielJson = factoryMaterielJson;
                }

                public void setFactoryName(String factoryName) {
                    this.factoryName = factoryName;
                }

                public void setPlanned(String planned) {
                    this.planned = planned;
                }

                public void setWastageRate(String wastageRate) {
                    this.wastageRate = wastageRate;
                }

                /**
                 * One materiel item within a factory's share. It carries current and "Before"
                 * versions of planned and unit, together with rateValue and the convers flag. This
                 * class only stores them and performs no conversion between them.
                 */
                public static class FactoryMaterielJsonBean implements Serializable {
                    /**
                     * convers is a plain boolean that defaults to false. Unlike expand and select
                     * it is not transient, so it is serialized with the bean.
                     */
                    private boolean convers;
                    private String planned;
                    private String plannedBefore;
                    private long productColorId;
                    private String productColorName;
                    /**
                     * productId and materielType default to 0, both through their initializers and
                     * through Java's own defaults. A reader cannot tell an unset value from an
                     * explicit 0.
                     */
                    private long productId = 0;
                    private String productName;
                    /**
                     * rateValue is a String. Any arithmetic with it needs parsing by the caller,
                     * and this bean accepts any string, including null.
                     */
                    private String rateValue;
                    private String unit;
                    private String unitBefore;
                    private int materielType = 0;

                    public int getMaterielType() {
                        return materielType;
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

                    public String getRateValue() {
                        return rateValue;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public String getUnitBefore() {
                        return unitBefore;
                    }

                    public boolean isConvers() {
                        return convers;
                    }

                    public void setConvers(boolean convers) {
                        this.convers = convers;
                    }

                    public void setMaterielType(int materielType) {
                        this.materielType = materielType;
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

                    public void setRateValue(String rateValue) {
                        this.rateValue = rateValue;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    public void setUnitBefore(String unitBefore) {
                        this.unitBefore = unitBefore;
                    }
                }
            }
        }

        /**
         * One procedure row for a product and color, with the procedure's id, name, sort key and
         * unit, plus the list of factories assigned to it.
         */
        public static class ProcedureJsonBean implements Serializable {
            private List<FactoryJsonBean> factoryJson;
            private long procedureId;
            private String procedureName;
            /**
             * This procedureSort is also a String, with the same lexicographic ordering if
             * compared directly.
             */
            private String procedureSort;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            private String unit;

            /**
             * Null until setFactoryJson is called. Otherwise it returns the stored list, not a
             * copy.
             */
            public List<FactoryJsonBean> getFactoryJson() {
                return factoryJson;
            }

            public long getProcedureId() {
                return procedureId;
            }

            public String getProcedureName() {
                return procedureName;
            }

            public String getProcedureSort() {
                return procedureSort;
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

            public String getUnit() {
                return unit;
            }

            public void setFactoryJson(List<FactoryJsonBean> factoryJson) {
                this.factoryJson = factoryJson;
            }

            public void setProcedureId(long procedureId) {
                this.procedureId = procedureId;
            }

            public void setProcedureName(String procedureName) {
                this.procedureName = procedureName;
            }

            public void setProcedureSort(String procedureSort) {
                this.procedureSort = procedureSort;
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

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * A minimal per-factory entry holding only id, name and wastage rate; unlike
             * MaterielFactoryJsonBean it has no planned amount and no materiel items. Its simple
             * name matches ProductionPurchaseDetailEntity.FactoryJsonBean, but the two are
             * distinct classes, so imports must name the right enclosing class.
             */
            public static class FactoryJsonBean implements Serializable {
                private long factoryId;
                private String factoryName;
                private String wastageRate;

                public long getFactoryId() {
                    return factoryId;
                }

                public String getFactoryName() {
                    return factoryName;
                }

                public String getWastageRate() {
                    return wastageRate;
                }

                public void setFactoryId(long factoryId) {
                    this.factoryId = factoryId;
                }

                public void setFactoryName(String factoryName) {
                    this.factoryName = factoryName;
                }

                public void setWastageRate(String wastageRate) {
                    this.wastageRate = wastageRate;
                }
            }
        }
    }
}
