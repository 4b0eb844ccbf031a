/*
 * Models one pricing plan as a tree of serializable beans that are filled through setters and read
 * back through getters, with no computation of their own. The top level holds a single plan header
 * plus three lists: the plan's colors, its material lines and its procedures. Each material line
 * nests details that name a factory and carry item infos, and each procedure nests factory entries
 * with output product, cost and valuation fields. Prices, costs, rates and quantities are all
 * Strings and ids are longs, so any arithmetic happens in callers after parsing.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * All four fields start null and nothing here creates empty lists, so a getter called before its
 * setter returns null and callers must check before iterating.
 */
public class PlanDetailEntity implements Serializable {


    private List<ColorListBean> colorList;
    private List<PricingMaterielListBean> pricingMaterielList;

    private PricingPlanBean pricingPlan;
    private List<ProcedureJsonBean> procedureJson;


    /**
     * Returns the stored list itself, not a copy: adding or removing entries through it changes
     * this entity.
     */
    public List<ColorListBean> getColorList() {
        return colorList;
    }

    public List<PricingMaterielListBean> getPricingMaterielList() {
        return pricingMaterielList;
    }

    public PricingPlanBean getPricingPlan() {
        return pricingPlan;
    }

    public List<ProcedureJsonBean> getProcedureJson() {
        return procedureJson;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setColorList(List<ColorListBean> colorList) {
        this.colorList = colorList;
    }

    public void setPricingMaterielList(List<PricingMaterielListBean> pricingMaterielList) {
        this.pricingMaterielList = pricingMaterielList;
    }

    public void setPricingPlan(PricingPlanBean pricingPlan) {
        this.pricingPlan = pricingPlan;
    }

    public void setProcedureJson(List<ProcedureJsonBean> procedureJson) {
        this.procedureJson = procedureJson;
    }

    /**
     * The plan header: plan number, product, color, unit, and the planned, actual, estimated and
     * label figures for the whole plan.
     */
    public static class PricingPlanBean implements Serializable {

        /**
         * actualPlan, actualPrice, estimatedCost, labelPrice, outputRate, plannedOutput and
         * wastageRate are Strings that this class never parses or checks against one another, so
         * none is derived from the others here.
         */
        private String actualPlan;
        private String actualPrice;
        private String colorName;
        /**
         * companyId, id and productId are longs and read back as 0 when never set.
         */
        private long companyId;
        private String estimatedCost;
        private long id;
        private String labelNumber;
        private String labelPrice;
        private String outputRate;
        private String planNo;
        private String plannedOutput;
        private long productId;
        private String productName;
        /**
         * status and type are raw int codes with no checks in this class; an unset value reads as
         * 0.
         */
        private int status;
        private int type;
        private String unit;
        private String wastageRate;

        public String getActualPlan() {
            return actualPlan;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getColorName() {
            return colorName;
        }

        public long getCompanyId() {
            return companyId;
        }

        public String getEstimatedCost() {
            return estimatedCost;
        }

        public long getId() {
            return id;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getLabelPrice() {
            return labelPrice;
        }

        public String getOutputRate() {
            return outputRate;
        }

        public String getPlanNo() {
            return planNo;
        }

        public String getPlannedOutput() {
            return plannedOutput;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public String getWastageRate() {
            return wastageRate;
        }

        /**
         * Each setter replaces one field only; changing one figure leaves every related figure as
         * it was.
         */
        public void setActualPlan(String actualPlan) {
            this.actualPlan = actualPlan;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setEstimatedCost(String estimatedCost) {
            this.estimatedCost = estimatedCost;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public void setLabelPrice(String labelPrice) {
            this.labelPrice = labelPrice;
        }

        public void setOutputRate(String outputRate) {
            this.outputRate = outputRate;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public void setPlannedOutput(String plannedOutput) {
            this.plannedOutput = plannedOutput;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setWastageRate(String wastageRate) {
            this.wastageRate = wastageRate;
        }
    }

    /**
     * One color attached to the plan, linking a product color id and name to a product id and a
     * pricing id.
     */
    public static class ColorListBean implements Serializable {

        private long id;
        /**
         * Stored on its own and never compared with the id of pricingPlan in this class.
         */
        private long pricingId;
        private long productColorId;
        private String productColorName;
        private long productId;

        public long getId() {
            return id;
        }

        public long getPricingId() {
            return pricingId;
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

        public void setId(long id) {
            this.id = id;
        }

        public void setPricingId(long pricingId) {
            this.pricingId = pricingId;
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
    }

    /**
     * One material line of the plan, tied to a procedure through procedureId, procedureName and
     * procedureSort, with its own product, color, unit and quantity fields and a nested list of
     * details.
     */
    public static class PricingMaterielListBean implements Serializable {

        /**
         * cost, demand, outputNumber, planned, plannedOutput and price are text and are not
         * recomputed from the nested details when those change.
         */
        private String cost;
        private String demand;
        private long id;
        private String outputNumber;
        private String planned;
        private String plannedOutput;
        private String price;
        private long pricingId;
        /**
         * Null until set; like the top-level lists it is stored and returned by reference.
         */
        private List<PricingMaterielDetailsBean> pricingMaterielDetails;
        private long procedureId;
        /**
         * Starts as an empty string rather than null, unlike every other String field in this bean
         * and unlike procedureName in ProcedureJsonBean, so reading it before setting gives an
         * empty string.
         */
        private String procedureName = "";
        /**
         * Defaults to 0; nothing in this class orders lines by it.
         */
        private int procedureSort;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String unit;

        public String getCost() {
            return cost;
        }

        public String getDemand() {
            return demand;
        }

        public long getId() {
            return id;
        }

        public String getOutputNumber() {
            return outputNumber;
        }

        public String getPlanned() {
            return planned;
        }

        public String getPlannedOutput() {
            return plannedOutput;
        }

        public String getPrice() {
            return price;
        }

        public long getPricingId() {
            return pricingId;
        }

        /**
         * Hands out the stored list object, so edits through it reach this line's details
         * directly.
         */
        public List<PricingMaterielDetailsBean> getPricingMaterielDetails() {
            return pricingMaterielDetails;
        }

        public long getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public int getProcedureSort() {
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

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOutputNumber(String outputNumber) {
            this.outputNumber = outputNumber;
        }

        public void setPlanned(String planned) {
            this.planned = planned;
        }

        public void setPlannedOutput(String plannedOutput) {
            this.plannedOutput = plannedOutput;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPricingId(long pricingId) {
            this.pricingId = pricingId;
        }

        public void setPricingMaterielDetails(List<PricingMaterielDetailsBean> pricingMaterielDetails) {
            this.pricingMaterielDetails = pricingMaterielDetails;
        }

        public void setProcedureId(long procedureId) {
            this.procedureId = procedureId;
        }

        /**
         * Stores whatever is passed, so a null here replaces the empty-string default and
         * getProcedureName can then return null.
         */
        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setProcedureSort(int procedureSort) {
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
         * A detail under a material line that names a factory by id and name and holds a list of
         * item infos.
         */
        public static class PricingMaterielDetailsBean implements Serializable {

            private long factoryId;
            private String factoryName;
            private long id;
            /**
             * Null until set, and both the getter and the setter pass the list reference through
             * unchanged.
             */
            private List<PricingMaterielInfosBean> pricingMaterielInfos;

            public long getFactoryId() {
                return factoryId;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public long getId() {
                return id;
            }

            public List<PricingMaterielInfosBean> getPricingMaterielInfos() {
                return pricingMaterielInfos;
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

            public void setPricingMaterielInfos(List<PricingMaterielInfosBean> pricingMaterielInfos) {
                this.pricingMaterielInfos = pricingMaterielInfos;
            }

            /**
             * Innermost level: one item's number, planned values, price, cost and rate, all as
             * text, plus the product and color it refers to.
             */
            public static class PricingMaterielInfosBean implements Serializable {

                private String cost;
                /**
                 * A long id stored as given; it is not checked against the id of any enclosing
                 * bean.
                 */
                private long materielDetailId;
                private String number;
                private String planned;
                /**
                 * planned and plannedBefore are two separate text fields, and this class never
                 * copies one into the other.
                 */
                private String plannedBefore;
                private String price;
                private long productColorId;
                private String productColorName;
                private long productId;
                private String productName;
                /**
                 * rateValue is text like the other figures, so it is not applied to price, number
                 * or cost anywhere in this class.
                 */
                private String rateValue;
                private String unit;

                public String getCost() {
                    return cost;
                }

                public long getMaterielDetailId() {
                    return materielDetailId;
                }

                public String getNumber() {
                    return number;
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

                public void setCost(String cost) {
                    this.cost = cost;
                }

                public void setMaterielDetailId(long materielDetailId) {
                    this.materielDetailId = materielDetailId;
                }

                public void setNumber(String number) {
                    this.number = number;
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
            }
        }
    }

    /**
     * One procedure of the plan, keyed by procedureId with a name and a sort number, holding a
     * list of factory entries.
     */
    public static class ProcedureJsonBean implements Serializable {

        private long procedureId;
        /**
         * Has no default, so it reads null until set.
         */
        private String procedureName;
        private int procedureSort;
        /**
         * Null until set; getFactoryJson returns this same list, not a copy.
         */
        private List<FactoryJsonBean> factoryJson;

        public List<FactoryJsonBean> getFactoryJson() {
            return factoryJson;
        }

        public long getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public int getProcedureSort() {
            return procedureSort;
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

        public void setProcedureSort(int procedureSort) {
            this.procedureSort = procedureSort;
        }

        /**
         * One factory entry under a procedure: the factory, the output product with its color and
         * unit, and the planned output, cost, price, valuation and wastage figures.
         */
        public static class FactoryJsonBean implements Serializable {

            private long factoryId;
            private String factoryName;
            private long id;
            private String otherCost;
            private long outputProductColorId;
            private String outputProductColorName;
            private long outputProductId;
            private String outputProductName;
            private String outputProductUnit;
            private String plannedOutput;
            /**
             * pricingId, procedureId, procedureName and procedureSort repeat fields that the
             * enclosing ProcedureJsonBean also has; each copy is set separately, and nothing here
             * keeps the two in step.
             */
            private long pricingId;
            private long procedureId;
            private String procedureName;
            private int procedureSort;
            /**
             * productionCost, productionPrice, otherCost, plannedOutput and wastageRate are
             * Strings and are not derived from one another.
             */
            private String productionCost;
            private String productionPrice;
            private String unit;
            /**
             * valuationType is a raw int code and valuationFeeding is text; no logic here chooses
             * between cost fields by the type.
             */
            private String valuationFeeding;
            private int valuationType;
            private String wastageRate;

            public long getFactoryId() {
                return factoryId;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public long getId() {
                return id;
            }

            public String getOtherCost() {
                return otherCost;
            }

            public long getOutputProductColorId() {
                return outputProductColorId;
            }

            public String getOutputProductColorName() {
                return outputProductColorName;
            }

            public long getOutputProductId() {
                return outputProductId;
            }

            public String getOutputProductName() {
                return outputProductName;
            }

            public String getOutputProductUnit() {
                return outputProductUnit;
            }

            public String getPlannedOutput() {
                return plannedOutput;
            }

            public long getPricingId() {
                return pricingId;
            }

            public long getProcedureId() {
                return procedureId;
            }

            public String getProcedureName() {
                return procedureName;
            }

            public int getProcedureSort() {
                return procedureSort;
            }

            public String getProductionCost() {
                return productionCost;
            }

            public String getProductionPrice() {
                return productionPrice;
            }

            public String getUnit() {
                return unit;
            }

            public String getValuationFeeding() {
                return valuationFeeding;
            }

            public int getValuationType() {
                return valuationType;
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

            public void setId(long id) {
                this.id = id;
            }

            public void setOtherCost(String otherCost) {
                this.otherCost = otherCost;
            }

            public void setOutputProductColorId(long outputProductColorId) {
                this.outputProductColorId = outputProductColorId;
            }

            public void setOutputProductColorName(String outputProductColorName) {
                this.outputProductColorName = outputProductColorName;
            }

            public void setOutputProductId(long outputProductId) {
                this.outputProductId = outputProductId;
            }

            public void setOutputProductName(String outputProductName) {
                this.outputProductName = outputProductName;
            }

            public void setOutputProductUnit(String outputProductUnit) {
                this.outputProductUnit = outputProductUnit;
            }

            public void setPlannedOutput(String plannedOutput) {
                this.plannedOutput = plannedOutput;
            }

            public void setPricingId(long pricingId) {
                this.pricingId = pricingId;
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

            public void setProductionCost(String productionCost) {
                this.productionCost = productionCost;
            }

            public void setProductionPrice(String productionPrice) {
                this.productionPrice = productionPrice;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setValuationFeeding(String valuationFeeding) {
                this.valuationFeeding = valuationFeeding;
            }

            /**
             * Stores the new code without touching valuationFeeding or any cost field.
             */
            public void setValuationType(int valuationType) {
                this.valuationType = valuationType;
            }

            public void setWastageRate(String wastageRate) {
                this.wastageRate = wastageRate;
            }
        }
    }
}
