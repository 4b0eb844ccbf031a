/*
 * Holds a pricing plan as two separate trees of plain data. The first is material lines, each
 * split per factory, with each factory listing the materials it uses. The second is procedure
 * lines, each with a flat list of factory assignments. Every class is a bean of fields with
 * getters and setters and no logic, so values come back exactly as set, with nothing validated,
 * copied or sorted. All nested classes implement Serializable so the whole tree can be written as
 * one object graph. That also requires the runtime list types and their elements to be
 * serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

//计价规划实体
public class PricingPlanningEntity implements Serializable {
    /**
     * Material lines of the plan. The field is null until set, and the getter hands back this same
     * list, so edits made through it change the entity.
     */
    private List<MaterielJsonBean> materielJson;
    /**
     * Procedure lines, held apart from the material lines. Each ProcedureJsonBean carries its own
     * product, color and procedure ids, and this class does not join the two lists.
     */
    private List<ProcedureJsonBean> procedureJson;

    public List<MaterielJsonBean> getMaterielJson() {
        return materielJson;
    }

    public List<ProcedureJsonBean> getProcedureJson() {
        return procedureJson;
    }

    /**
     * Stores the reference as given, with no copy, so a caller that keeps the list and edits it
     * later also edits this plan.
     */
    public void setMaterielJson(List<MaterielJsonBean> materielJson) {
        this.materielJson = materielJson;
    }

    public void setProcedureJson(List<ProcedureJsonBean> procedureJson) {
        this.procedureJson = procedureJson;
    }

    /**
     * One material demand within a procedure step. It names the product, color and procedure it
     * belongs to, holds its quantities as text, and owns the per-factory breakdown in factoryJson.
     */
    public static class MaterielJsonBean implements Serializable {
        /**
         * demand, planProduction and planned are Strings, so the source formatting, such as
         * trailing zeros, survives unchanged. Callers must parse them before doing arithmetic and
         * handle empty or null text.
         */
        private String demand;

        private int id;

        private String planProduction;

        private String planned;

        private int procedureId;

        private String procedureName;
        /**
         * procedureSort is only stored and nothing here orders lines by it, so code that needs
         * steps in sequence must sort on this value itself.
         */
        private int procedureSort;

        private int productColorId;

        private String productColorName;
        private int productId;

        private String productName;
        private String unitName;
        /**
         * showFactory starts false, the same as the Java default, and changes only through
         * setShowFactory.
         */
        private boolean showFactory = false;
        /**
         * Per-factory split of this material line. Unlike the procedure-side FactoryJsonBean,
         * FactoryJsonBeanX also carries planned and its own material list. It is null until set.
         */
        private List<FactoryJsonBeanX> factoryJson;

        public String getDemand() {
            return demand;
        }

        public List<FactoryJsonBeanX> getFactoryJson() {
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

        public boolean isShowFactory() {
            return showFactory;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setFactoryJson(List<FactoryJsonBeanX> factoryJson) {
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

        public void setShowFactory(boolean showFactory) {
            this.showFactory = showFactory;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * One factory's share of a material line: the factory's identity, a planned amount and
         * wastage rate as text, and the materials that factory consumes.
         */
        public static class FactoryJsonBeanX implements Serializable {
            /**
             * factoryId : 0
             * factoryMaterielJson : [{"conversion":false,"id":27656,"materielType":0,"planned":"1667","plannedBefore":"1667","productColorId":89,"productColorName":"灰色","productId":831,"productName":"二号色精","rateValue":"","unit":"KG","unitBefore":"KG"}]
             * factoryName :
             * id :
             * planned :
             * wastageRate :
             */

            private int factoryId;
            /**
             * factoryName, planned and wastageRate are text and blank in the sample, so code
             * reading them must accept an empty string as well as null.
             */
            private String factoryName;
            /**
             * id is an int although the sample shows it blank. An absent value leaves it at 0, so
             * 0 cannot be told apart from an unset id.
             */
            private int id;
            private String planned;
            private String wastageRate;
            /**
             * Materials used by this factory. The list is null until setFactoryMaterielJson is
             * called, and the getter returns this same list.
             */
            private List<FactoryMaterielJsonBean> factoryMaterielJson;

            public int getFactoryId() {
                return factoryId;
            }

            public List<FactoryMaterielJsonBean> getFactoryMaterielJson() {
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

            public void setFactoryMaterielJson(List<FactoryMaterielJsonBean> factoryMaterielJson) {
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
             * A single material consumed by a factory. It holds the current planned quantity and
             * unit next to the earlier values in plannedBefore and unitBefore. In the sample both
             * pairs are equal: 1667 KG before and after.
             */
            public static class FactoryMaterielJsonBean implements Serializable {
                /**
                 * conversion : false
                 * id : 27656
                 * materielType : 0
                 * planned : 1667
                 * plannedBefore : 1667
                 * productColorId : 89
                 * productColorName : 灰色
                 * productId : 831
                 * productName : 二号色精
                 * rateValue :
                 * unit : KG
                 * unitBefore : KG
                 */
                //转换单位标签
                private boolean isConversion = false;
                private int id;
                /**
                 * materielType is an int code (0 in the sample). This class gives its values no
                 * meaning and accepts any int.
                 */
                private int materielType;
                private String planned;
                private String plannedBefore;
                private int productColorId;
                private String productColorName;
                private int productId;
                private String productName;
                /**
                 * rateValue is text and blank in the sample, so it can be empty, and any caller
                 * parsing it as a number must handle that.
                 */
                private String rateValue;
                private String unit;
                private String unitBefore;
                /**
                 * isMul is transient, so Java serialization skips it. A deserialized copy comes
                 * back false whatever was set before writing.
                 */
                private transient boolean isMul = false;

                public boolean isMul() {
                    return isMul;
                }

                public void setMul(boolean mul) {
                    isMul = mul;
                }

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

                public boolean isConversion() {
                    return isConversion;
                }

                public void setConversion(boolean conversion) {
                    isConversion = conversion;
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

    /*
     * 工序
     * */
    public static class ProcedureJsonBean implements Serializable {
        /**
         * Procedure lines mirror the identity fields of MaterielJsonBean (ids, names, sort) but
         * carry no quantities. Only factory assignments hang below them.
         */
        private int id;
        private int procedureId;
        private String procedureName;
        /**
         * procedureSort is stored as given; the bean does not order anything by it.
         */
        private int procedureSort;
        private int productColorId;
        private String productColorName;
        private int productId;
        private String productName;
        /**
         * Factory assignments for this procedure, using the lighter FactoryJsonBean. The list is
         * null until set.
         */
        private List<FactoryJsonBean> factoryJson;

        public List<FactoryJsonBean> getFactoryJson() {
            return factoryJson;
        }

        public int getId() {
            return id;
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

        public void setFactoryJson(List<FactoryJsonBean> factoryJson) {
            this.factoryJson = factoryJson;
        }

        public void setId(int id) {
            this.id = id;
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

        /**
         * Factory assignment for a procedure: identity and wastage rate only, with no planned
         * amount or material list, unlike FactoryJsonBeanX.
         */
        public static class FactoryJsonBean implements Serializable {
            /**
             * factoryId : 0
             * factoryName :
             * id :
             * wastageRate :
             */
            private int factoryId;
            private String factoryName;
            /**
             * id is an int though the sample shows it blank, so an unset id reads as 0.
             */
            private int id;
            /**
             * wastageRate is text and blank in the sample. Parse it before arithmetic and expect
             * empty values.
             */
            private String wastageRate;

            public int getFactoryId() {
                return factoryId;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public int getId() {
                return id;
            }

            public String getWastageRate() {
                return wastageRate;
            }

            public void setFactoryId(int factoryId) {
                this.factoryId = factoryId;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setWastageRate(String wastageRate) {
                this.wastageRate = wastageRate;
            }
        }
    }
}
