/*
 * Models a detail record as a tree. One PricingPlan header sits beside a list of ProductJson rows;
 * each row holds FactoryJson entries, and each of those holds FactoryMaterielJson items. Every
 * class only stores values through getters and setters, with no checks, defaults or derived
 * fields, so any parsing or validation happens in the code that fills or reads it. Every level
 * implements Serializable, so the whole tree can go through Java serialization together as long as
 * the List implementations placed in it are serializable too. Setters keep the reference they are
 * given, so a list the caller changes afterwards changes here as well.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：计划进销存详情
 */

public class PlanImportDetailEntity implements Serializable {

    /**
     * Header for the whole record. It stays null until setPricingPlan is called, so readers must
     * check it before use.
     */
    private PricingPlan pricingPlan;
    /**
     * Null until set. An empty list and null are different states, and only null makes a loop over
     * getProductJson() throw NullPointerException.
     */
    private List<ProductJson> productJson;

    public PricingPlan getPricingPlan() {
        return pricingPlan;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it alters
     * this object.
     */
    public List<ProductJson> getProductJson() {
        return productJson;
    }

    public void setPricingPlan(PricingPlan pricingPlan) {
        this.pricingPlan = pricingPlan;
    }

    public void setProductJson(List<ProductJson> productJson) {
        this.productJson = productJson;
    }

    /**
     * Plan-level summary values. Each is a plain field with no cross-field rules, so wastageRate
     * and outputRate, for example, are never checked against each other here.
     */
    public static class PricingPlan implements Serializable {

        private String demand;
        /**
         * Primitive int, so an unset id reads as 0, which can't be told apart from a real id of 0.
         */
        private int id;
        /**
         * Rates and quantities here are Strings, so arithmetic needs parsing first. A null or
         * non-numeric value makes that parse fail; for example, Double.parseDouble(null) throws
         * NullPointerException.
         */
        private String outputRate;
        private String planName;
        private String plannedOutput;
        /**
         * Held as a String, whereas ProductJson.productColorId is an int, so matching the header
         * to its rows needs a conversion such as Integer.parseInt or String.valueOf.
         */
        private String productColorId;
        private String productColorName;
        private int productId;
        private String productName;
        private String unitName;
        private String wastageRate;

        public String getDemand() {
            return demand;
        }

        public int getId() {
            return id;
        }

        public String getOutputRate() {
            return outputRate;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlannedOutput() {
            return plannedOutput;
        }

        public String getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getWastageRate() {
            return wastageRate;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOutputRate(String outputRate) {
            this.outputRate = outputRate;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlannedOutput(String plannedOutput) {
            this.plannedOutput = plannedOutput;
        }

        public void setProductColorId(String productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setWastageRate(String wastageRate) {
            this.wastageRate = wastageRate;
        }
    }

    /**
     * One product row of the plan, carrying procedure fields and the factories listed in
     * factoryJson.
     */
    public static class ProductJson implements Serializable {

        private String demand;
        /**
         * Next level of the tree. Like productJson on the outer class, it is null until set.
         */
        private List<FactoryJson> factoryJson;
        private int id;
        private String planProduction;
        private String planned;
        /**
         * procedureId, procedureSort, productColorId and productId are ints, so a value that was
         * never set arrives as 0.
         */
        private int procedureId;
        private String procedureName;
        /**
         * Kept as an int, so ordering rows with Comparator.comparingInt gives numeric order (2
         * before 10). Nothing here sorts the list, so its order is whatever the setter received.
         */
        private int procedureSort;
        private int productColorId;
        private String productColorName;
        private int productId;
        private String productName;
        private String unitName;

        public String getDemand() {
            return demand;
        }

        public List<FactoryJson> getFactoryJson() {
            return factoryJson;
        }

        public int getId() {
            return id;
        }

        public String getPlanProduction() {
            return planProduction;
        }

        public String getPlanned() {
            return planned;
        }

        public int getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public int getProcedureSort() {
            return procedureSort;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setFactoryJson(List<FactoryJson> factoryJson) {
            this.factoryJson = factoryJson;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlanProduction(String planProduction) {
            this.planProduction = planProduction;
        }

        public void setPlanned(String planned) {
            this.planned = planned;
        }

        public void setProcedureId(int procedureId) {
            this.procedureId = procedureId;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setProcedureSort(int procedureSort) {
            this.procedureSort = procedureSort;
        }

        public void setProductColorId(int productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Per-factory part of a ProductJson row, with its own planned and wastageRate Strings and
         * a nested list of factoryMaterielJson items.
         */
        public static class FactoryJson implements Serializable {

            private int factoryId;
            /**
             * Innermost list of the tree; null until set.
             */
            private List<FactoryMaterielJson> factoryMaterielJson;
            private String factoryName;
            private int id;
            private String planned;
            private String wastageRate;

            public int getFactoryId() {
                return factoryId;
            }

            public List<FactoryMaterielJson> getFactoryMaterielJson() {
                return factoryMaterielJson;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public int getId() {
                return id;
            }

            public String getPlanned() {
                return planned;
            }

            public String getWastageRate() {
                return wastageRate;
            }

            public void setFactoryId(int factoryId) {
                this.factoryId = factoryId;
            }

            public void setFactoryMaterielJson(List<FactoryMaterielJson> factoryMaterielJson) {
                this.factoryMaterielJson = factoryMaterielJson;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPlanned(String planned) {
                this.planned = planned;
            }

            public void setWastageRate(String wastageRate) {
                this.wastageRate = wastageRate;
            }

            /**
             * Leaf of the tree: one material line under a factory, holding only values and no
             * nested lists.
             */
            public static class FactoryMaterielJson implements Serializable {

                private int id;
                /**
                 * Plain int with no allowed-value check; an unset value reads as 0.
                 */
                private int materielType;
                private String planned;
                /**
                 * planned and plannedBefore, like unit and unitBefore, are independent fields.
                 * Setting one leaves its pair untouched.
                 */
                private String plannedBefore;
                private int productColorId;
                private String productColorName;
                private int productId;
                private String productName;
                /**
                 * Another numeric-looking String; parse it before use and handle null.
                 */
                private String rateValue;
                private String unit;
                private String unitBefore;

                public int getId() {
                    return id;
                }

                public int getMaterielType() {
                    return materielType;
                }

                public String getPlanned() {
                    return planned;
                }

                public String getPlannedBefore() {
                    return plannedBefore;
                }

                public int getProductColorId() {
                    return productColorId;
                }

                public String getProductColorName() {
                    return productColorName;
                }

                public int getProductId() {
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

                public void setId(int id) {
                    this.id = id;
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

                public void setProductColorId(int productColorId) {
                    this.productColorId = productColorId;
                }

                public void setProductColorName(String productColorName) {
                    this.productColorName = productColorName;
                }

                public void setProductId(int productId) {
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
}
