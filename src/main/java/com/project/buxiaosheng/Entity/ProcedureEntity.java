/*
 * Describes one processing step: its id, name and sort value, plus the factories that run the step
 * and what each one produces. FactoryJson rows hold cost, price and wastage figures as text and
 * the output product as ids and names; nothing here calculates with them. Both classes are
 * Serializable beans whose setters store values as given, and factoryJson stays null until set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

//加工单—成品入库
public class ProcedureEntity implements Serializable {
    /**
     * factoryJson : [{"factoryId":86,"otherCost":"0.2","outputProductColorId":3,"outputProductColorName":"缩缩缩缩缩缩缩s","outputProductId":226,"outputProductName":"朱砂","outputProductUnit":"","productionCost":"0.2","productionPrice":"0.00","unit":"KG","valuationType":1,"wastageRate":"2"}]
     * procedureId : 46958
     * procedureName : 缩水
     * procedureSort : 3
     */

    private long procedureId;
    /**
     * Ids in this file are long, unlike the int ids in PricingPlanningEntity. Values copied from
     * here into those fields need a narrowing cast, which overflows above 2147483647.
     */
    private String procedureName;
    /**
     * procedureSort (3 in the sample) is only stored; nothing here orders steps by it.
     */
    private int procedureSort;
    /**
     * Factories for this step. The field is null until setFactoryJson is called, and the getter
     * returns the live list, not a copy.
     */
    private List<FactoryJson> factoryJson;

    public List<FactoryJson> getFactoryJson() {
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

    public void setFactoryJson(List<FactoryJson> factoryJson) {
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
     * One factory's run of the step: the output product and color it yields, the units, the cost
     * and price figures, and the wastage rate.
     */
    public static class FactoryJson implements Serializable {
        /**
         * factoryId : 86
         * otherCost : 0.2
         * outputProductColorId : 3
         * outputProductColorName : 缩缩缩缩缩缩缩s
         * outputProductId : 226
         * outputProductName : 朱砂
         * outputProductUnit :
         * productionCost : 0.2
         * productionPrice : 0.00
         * unit : KG
         * valuationType : 1
         * wastageRate : 2
         */

        private long factoryId;
        /**
         * factoryName is not among the sample keys, so it stays null unless set separately from
         * the rest of the row.
         */
        private String factoryName;
        /**
         * otherCost, productionCost, productionPrice and wastageRate are Strings; the sample gives
         * 0.2, 0.2, 0.00 and 2. The decimal text, including 0.00, is kept exactly, and callers
         * must parse these values before adding them.
         */
        private String otherCost;
        private long outputProductColorId;
        private String outputProductColorName;
        private long outputProductId;
        private String outputProductName;
        /**
         * outputProductUnit and unit are separate fields. In the sample the first is blank and the
         * second is KG, so reading only outputProductUnit can give an empty unit.
         */
        private String outputProductUnit;
        private String productionCost;
        private String productionPrice;
        private String unit;
        /**
         * valuationType is an int code (1 in the sample), with no meaning defined in this class.
         */
        private int valuationType;
        private String wastageRate;

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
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

        public String getProductionCost() {
            return productionCost;
        }

        public String getProductionPrice() {
            return productionPrice;
        }

        public String getUnit() {
            return unit;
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

        public void setProductionCost(String productionCost) {
            this.productionCost = productionCost;
        }

        public void setProductionPrice(String productionPrice) {
            this.productionPrice = productionPrice;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValuationType(int valuationType) {
            this.valuationType = valuationType;
        }

        public void setWastageRate(String wastageRate) {
            this.wastageRate = wastageRate;
        }
    }
}
