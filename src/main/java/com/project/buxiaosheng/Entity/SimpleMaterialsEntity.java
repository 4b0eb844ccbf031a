/*
 * Models a three-level schedule tree: a procedure with its output product, plan figures and
 * prices; the factories that carry it out (FactoryJsonBean); and, under each factory, the
 * materials it uses (MaterielJsonBean). Every level is a plain Serializable holder with no logic,
 * and no setter at any level reaches into another level. Any totals, such as a procedure's cost or
 * demand built from its factories' materials, must therefore be worked out and written back by
 * callers. Nearly all numeric values are strings, so they keep the exact text given and must be
 * parsed for arithmetic. Child lists have no default value and stay null until set, so code
 * walking the tree must check each list for null before iterating.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * One procedure of a simple schedule with its factories and materials.
 */
public class SimpleMaterialsEntity implements Serializable {
    private long procedureId;
    private String procedureName;
    /**
     * An int position that callers can use to order procedures; this class never sorts or checks
     * it.
     */
    private int procedureSort;
    private long outputProductId;
    private String outputProductName;
    private long outputProductColorId;
    private String outputProductColorName;
    private String outputProductUnit;
    /**
     * Kept as text like the other rates and amounts, so "0.95" and "95" are just different strings
     * here and nothing scales or checks them.
     */
    private String outputRate;
    private String planUnit;
    /**
     * actualPlan, planned and plannedOutput are three separate strings; none is derived from
     * another inside this class, so a caller that changes one must update the others itself.
     */
    private String actualPlan;
    private String planned;
    private String plannedOutput;
    /**
     * demand, cost and price are stored as given; nothing here sums them from the factories or
     * materials below.
     */
    private String demand;
    private String cost;
    private String price;
    private String wastageRate;
    /**
     * Null until setFactoryJson is called or a value is filled in; the setter stores the list it
     * is handed, so later changes a caller makes to that list show up here.
     */
    private List<FactoryJsonBean> factoryJson;

    public String getProcedureName() {
        return procedureName;
    }

    public int getProcedureSort() {
        return procedureSort;
    }

    public long getOutputProductId() {
        return outputProductId;
    }

    public String getOutputProductName() {
        return outputProductName;
    }

    public long getOutputProductColorId() {
        return outputProductColorId;
    }

    public String getOutputProductColorName() {
        return outputProductColorName;
    }

    public String getOutputProductUnit() {
        return outputProductUnit;
    }

    public String getOutputRate() {
        return outputRate;
    }

    public String getPlanUnit() {
        return planUnit;
    }

    public String getActualPlan() {
        return actualPlan;
    }

    public String getPlanned() {
        return planned;
    }

    public String getPlannedOutput() {
        return plannedOutput;
    }

    public String getDemand() {
        return demand;
    }

    public String getCost() {
        return cost;
    }

    public String getPrice() {
        return price;
    }

    public List<FactoryJsonBean> getFactoryJson() {
        return factoryJson;
    }

    public void setProcedureId(long procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setProcedureSort(int procedureSort) {
        this.procedureSort = procedureSort;
    }

    public void setOutputProductId(long outputProductId) {
        this.outputProductId = outputProductId;
    }

    public void setOutputProductName(String outputProductName) {
        this.outputProductName = outputProductName;
    }

    public void setOutputProductColorId(long outputProductColorId) {
        this.outputProductColorId = outputProductColorId;
    }

    public void setOutputProductColorName(String outputProductColorName) {
        this.outputProductColorName = outputProductColorName;
    }

    public void setOutputProductUnit(String outputProductUnit) {
        this.outputProductUnit = outputProductUnit;
    }

    public void setOutputRate(String outputRate) {
        this.outputRate = outputRate;
    }

    public void setPlanUnit(String planUnit) {
        this.planUnit = planUnit;
    }

    public void setActualPlan(String actualPlan) {
        this.actualPlan = actualPlan;
    }

    public void setPlanned(String planned) {
        this.planned = planned;
    }

    public void setPlannedOutput(String plannedOutput) {
        this.plannedOutput = plannedOutput;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWastageRate(String wastageRate) {
        this.wastageRate = wastageRate;
    }

    public void setFactoryJson(List<FactoryJsonBean> factoryJson) {
        this.factoryJson = factoryJson;
    }

    /**
     * One factory on the procedure, holding its production price, other cost, wastage rate and its
     * own list of materials. Its fields change only through its own setters, and nothing here adds
     * up its materials.
     */
    public static class FactoryJsonBean implements Serializable {
        private String factoryName;
        private List<MaterielJsonBean> materielJson;
        /**
         * otherCost, productionPrice and wastageRate are strings, stored and returned unchanged.
         */
        private String otherCost;
        private String productionPrice;
        private String wastageRate;
        private long factoryId;

        public String getFactoryName() {
            return factoryName;
        }

        /**
         * Returns the stored list itself, which is null until setMaterielJson runs, so callers
         * must check for null.
         */
        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        public String getOtherCost() {
            return otherCost;
        }

        public String getProductionPrice() {
            return productionPrice;
        }

        public String getWastageRate() {
            return wastageRate;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setMaterielJson(List<MaterielJsonBean> materielJson) {
            this.materielJson = materielJson;
        }

        public void setOtherCost(String otherCost) {
            this.otherCost = otherCost;
        }

        public void setProductionPrice(String productionPrice) {
            this.productionPrice = productionPrice;
        }

        public void setWastageRate(String wastageRate) {
            this.wastageRate = wastageRate;
        }

        public void setFactoryId(long factoryId) {
            this.factoryId = factoryId;
        }

        /**
         * One material used by a factory, with product and colour ids and names, a unit, price,
         * cost and plan figures, and two flags.
         */
        public static class MaterielJsonBean implements Serializable {
            private String cost;
            private String planned;
            /**
             * Kept beside planned as a second string, so a caller can hold an earlier planned
             * value while editing planned; this class never copies one into the other.
             */
            private String plannedBefore;
            private String price;
            private String productColorName;
            private long productId;
            private String productName;
            /**
             * A string like the other amounts, so applying it to planned or price means parsing
             * both first.
             */
            private String rateValue;
            private String unit;
            /**
             * Defaults to false until setConversion is called.
             */
            private boolean conversion;
            /**
             * Defaults to true, so every material counts as editable until setCanModify(false) is
             * called.
             */
            private boolean canModify = true;
            private long productColorId;

            public String getCost() {
                return cost;
            }

            public String getPlanned() {
                return planned;
            }

            public String getPlannedBefore() {
                return plannedBefore;
            }

            public String getPrice() {
                return price;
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

            public boolean isConversion() {
                return conversion;
            }

            /**
             * Callers must use this exact capitalised name; because it does not follow the is/get
             * pattern, JavaBeans introspection will not pair it with setCanModify.
             */
            public boolean CanModify() {
                return canModify;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setPlanned(String planned) {
                this.planned = planned;
            }

            public void setPlannedBefore(String plannedBefore) {
                this.plannedBefore = plannedBefore;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public void setConversion(boolean conversion) {
                this.conversion = conversion;
            }

            public void setCanModify(boolean canModify) {
                this.canModify = canModify;
            }

            public void setProductColorId(long productColorId) {
                this.productColorId = productColorId;
            }
        }
    }
}
