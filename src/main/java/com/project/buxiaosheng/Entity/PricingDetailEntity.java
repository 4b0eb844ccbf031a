/*
 * Holds a pricing detail in three parts: summary values as Strings at the top level, a flat
 * proJson list of products, and a procedureJson tree that runs procedure, then factory, then
 * material. Ids appear only in ProJsonBean, so rows in the procedure tree carry names and
 * quantities but no ids. Every class stores what its setters are given, with no parsing or
 * validation. Only the outer class implements Serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class PricingDetailEntity implements Serializable {
    /**
     * All top-level values, counts included, are Strings. For example, colorCount "3" must go
     * through Integer.parseInt before arithmetic, and null or "" makes that parse throw
     * NumberFormatException.
     */
    private String actualPlan;
    private String colorCount;
    private String demand;
    private String labelNumber;
    private String number;
    private String outputRate;
    private String plannedOutput;
    /**
     * Flat product list, separate from procedureJson; nothing here keeps the two lists consistent.
     */
    private List<ProJsonBean> proJson;
    /**
     * Root of the procedure tree; null until set.
     */
    private List<ProcedureJsonBean> procedureJson;
    private String productCount;
    private String wastageRate;
    public String getActualPlan() {
        return actualPlan;
    }

    public void setActualPlan(String actualPlan) {
        this.actualPlan = actualPlan;
    }

    public String getColorCount() {
        return colorCount;
    }

    public void setColorCount(String colorCount) {
        this.colorCount = colorCount;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOutputRate() {
        return outputRate;
    }

    public void setOutputRate(String outputRate) {
        this.outputRate = outputRate;
    }

    public String getPlannedOutput() {
        return plannedOutput;
    }

    public void setPlannedOutput(String plannedOutput) {
        this.plannedOutput = plannedOutput;
    }

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    public List<ProcedureJsonBean> getProcedureJson() {
        return procedureJson;
    }

    public void setProcedureJson(List<ProcedureJsonBean> procedureJson) {
        this.procedureJson = procedureJson;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getWastageRate() {
        return wastageRate;
    }

    public void setWastageRate(String wastageRate) {
        this.wastageRate = wastageRate;
    }

    /**
     * One product entry. Its ids are longs, unlike the int ids in PlanImportDetailEntity, so
     * values taken from there widen without loss. Going the other way needs a cast that overflows
     * above Integer.MAX_VALUE.
     */
    public static class ProJsonBean {

        private String number;
        /**
         * Unset long ids read as 0.
         */
        private long planId;
        private long pplId;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String unit;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public long getPlanId() {
            return planId;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public long getPplId() {
            return pplId;
        }

        public void setPplId(long pplId) {
            this.pplId = pplId;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * One procedure with its factories. It carries product and procedure names but no ids.
     */
    public static class ProcedureJsonBean {

        private String demand;
        private List<FactoryJsonBean> factoryJson;
        private String planProduction;
        private String planned;
        private String procedureName;
        /**
         * A String here, unlike the int procedureSort in PlanImportDetailEntity.ProductJson, so
         * sorting by it as text puts "10" before "2". Parse it to a number for numeric order.
         */
        private String procedureSort;
        private String productName;

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public List<FactoryJsonBean> getFactoryJson() {
            return factoryJson;
        }

        public void setFactoryJson(List<FactoryJsonBean> factoryJson) {
            this.factoryJson = factoryJson;
        }

        public String getPlanProduction() {
            return planProduction;
        }

        public void setPlanProduction(String planProduction) {
            this.planProduction = planProduction;
        }

        public String getPlanned() {
            return planned;
        }

        public void setPlanned(String planned) {
            this.planned = planned;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public String getProcedureSort() {
            return procedureSort;
        }

        public void setProcedureSort(String procedureSort) {
            this.procedureSort = procedureSort;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Factory level of the procedure tree, holding its materials in materielInfoJson.
         */
        public static class FactoryJsonBean {

            private String factoryName;
            /**
             * Null until set, so a loop over it without a null check can throw
             * NullPointerException.
             */
            private List<MaterielInfoJsonBean> materielInfoJson;
            private String wastageRate;

            public String getFactoryName() {
                return factoryName;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public List<MaterielInfoJsonBean> getMaterielInfoJson() {
                return materielInfoJson;
            }

            public void setMaterielInfoJson(List<MaterielInfoJsonBean> materielInfoJson) {
                this.materielInfoJson = materielInfoJson;
            }

            public String getWastageRate() {
                return wastageRate;
            }

            public void setWastageRate(String wastageRate) {
                this.wastageRate = wastageRate;
            }

            /**
             * Leaf of the tree, with names, quantities and units only.
             */
            public static class MaterielInfoJsonBean {

                /**
                 * planned and plannedBefore are independent; setting one leaves the other
                 * unchanged.
                 */
                private String planned;
                private String plannedBefore;
                private String productColorName;
                private String productName;
                /**
                 * Free text; no fixed set of values is checked here.
                 */
                private String unit;

                public String getPlanned() {
                    return planned;
                }

                public void setPlanned(String planned) {
                    this.planned = planned;
                }

                public String getPlannedBefore() {
                    return plannedBefore;
                }

                public void setPlannedBefore(String plannedBefore) {
                    this.plannedBefore = plannedBefore;
                }

                public String getProductColorName() {
                    return productColorName;
                }

                public void setProductColorName(String productColorName) {
                    this.productColorName = productColorName;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
