/*
 * Holds one production plan's detail as plain beans: a single plan header plus three independent
 * lists, for materials, procedures and product groups. Only two of the lists nest further,
 * procedures into per-factory rows and product groups into product lines, while materials stay
 * flat. Every accessor stores or returns the given reference or value unchanged, so lists are
 * shared with callers. Counts such as completed and unCompleted are kept as Strings, and none is
 * derived from another. The outer class implements Serializable but its nested beans do not.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every object reachable from its fields is
 * serializable; because the nested beans here do not implement Serializable, that holds only while
 * the lists are null or empty and productionPlan is null.
 */
public class ProductionPlanDetailEntity implements Serializable {


    /**
     * Flat material list; each entry holds demand, completed and unCompleted as text, and nothing
     * here checks that completed plus unCompleted equals demand.
     */
    private List<MaterielJsonBean> materielJson;
    /**
     * Procedures, each with its own list of per-factory rows.
     */
    private List<ProcedureJsonBean> procedureJson;
    /**
     * Single header object, null until setProductionPlan runs.
     */
    private ProductionPlanBean productionPlan;
    /**
     * Product groups; each ProJsonBean holds a productList of individual product lines.
     */
    private List<ProJsonBean> proJson;

    /**
     * Returns the live list, not a copy, so edits through it change this object.
     */
    public List<MaterielJsonBean> getMaterielJson() {
        return materielJson;
    }

    public List<ProcedureJsonBean> getProcedureJson() {
        return procedureJson;
    }

    public ProductionPlanBean getProductionPlan() {
        return productionPlan;
    }

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public void setMaterielJson(List<MaterielJsonBean> materielJson) {
        this.materielJson = materielJson;
    }

    public void setProcedureJson(List<ProcedureJsonBean> procedureJson) {
        this.procedureJson = procedureJson;
    }

    public void setProductionPlan(ProductionPlanBean productionPlan) {
        this.productionPlan = productionPlan;
    }

    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    /**
     * Names a material by productId and productColorId, longs that read 0 when unset, along with
     * display names that are never checked against those ids.
     */
    public static class MaterielJsonBean {

        private String completed;
        private String demand;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String unCompleted;

        public String getCompleted() {
            return completed;
        }

        public String getDemand() {
            return demand;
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

        public String getUnCompleted() {
            return unCompleted;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public void setDemand(String demand) {
            this.demand = demand;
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

        public void setUnCompleted(String unCompleted) {
            this.unCompleted = unCompleted;
        }
    }

    public static class ProcedureJsonBean {

        private long procedureId;
        private String procedureName;
        /**
         * Per-factory rows for this procedure; the procedure's own id and name are not repeated
         * inside them, so a caller handling a row must keep the enclosing procedure at hand.
         */
        private List<FactoryJsonBean> factoryJson;

        public long getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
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

        public void setFactoryJson(List<FactoryJsonBean> factoryJson) {
            this.factoryJson = factoryJson;
        }

        /**
         * One factory's share of a procedure. startDate and endDate are Strings, so no order
         * between them is enforced and sorting on them is by text.
         */
        public static class FactoryJsonBean {

            private String completed;
            private String demand;
            private String endDate;
            /**
             * Held as long here, while ProductionDetailEntity's appoint header declares factoryId
             * as int; copying this value into that field needs a narrowing cast, which drops the
             * high bits of anything above 2147483647.
             */
            private long factoryId;
            private String factoryName;
            /**
             * remaining and remainingType are independent Strings; nothing here relates remaining
             * to demand or completed, or limits remainingType to a fixed set of values.
             */
            private String remaining;
            private String remainingType;
            private String startDate;
            private String unCompleted;

            public String getCompleted() {
                return completed;
            }

            public String getDemand() {
                return demand;
            }

            public String getEndDate() {
                return endDate;
            }

            public long getFactoryId() {
                return factoryId;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public String getRemaining() {
                return remaining;
            }

            public String getRemainingType() {
                return remainingType;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getUnCompleted() {
                return unCompleted;
            }

            public void setCompleted(String completed) {
                this.completed = completed;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setFactoryId(long factoryId) {
                this.factoryId = factoryId;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public void setRemaining(String remaining) {
                this.remaining = remaining;
            }

            public void setRemainingType(String remainingType) {
                this.remainingType = remainingType;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setUnCompleted(String unCompleted) {
                this.unCompleted = unCompleted;
            }
        }
    }

    /**
     * Plan header. completedNum, incompletedNum, productCount and colorCount are Strings set one
     * by one; none is computed from the outer class's lists, so they can disagree with those lists
     * unless whoever fills them keeps them aligned.
     */
    public static class ProductionPlanBean {

        private String completedNum;
        private String createdDate;
        private long id;
        private String imgs;
        private String incompletedNum;
        private String number;
        /**
         * A String, unlike the long id field, so it can hold non-numeric text and compares as
         * text.
         */
        private String orderId;
        private String orderNo;
        private String planEndDate;
        private String planNo;
        private String planStartDate;
        private String productCount;
        private String remark;
        private String requirement;
        /**
         * Primitive int that reads 0 until set; no allowed values are checked here.
         */
        private int type;
        private String colorCount;

        public String getCompletedNum() {
            return completedNum;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public long getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getIncompletedNum() {
            return incompletedNum;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public String getPlanNo() {
            return planNo;
        }

        public String getPlanStartDate() {
            return planStartDate;
        }

        public String getProductCount() {
            return productCount;
        }

        public String getRemark() {
            return remark;
        }

        public String getRequirement() {
            return requirement;
        }

        public int getType() {
            return type;
        }

        public void setCompletedNum(String completedNum) {
            this.completedNum = completedNum;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setIncompletedNum(String incompletedNum) {
            this.incompletedNum = incompletedNum;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPlanEndDate(String planEndDate) {
            this.planEndDate = planEndDate;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public void setPlanStartDate(String planStartDate) {
            this.planStartDate = planStartDate;
        }

        public void setProductCount(String productCount) {
            this.productCount = productCount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getColorCount() {
            return colorCount;
        }

        public void setColorCount(String colorCount) {
            this.colorCount = colorCount;
        }
    }

    /**
     * Group of products within the plan, with its own counts and a productList. planId and pplId
     * appear both here and in each ProductListBean, and no code copies them down, so both levels
     * have to be set.
     */
    public static class ProJsonBean {

        private String colorCount;
        private String completed;
        private String demand;
        /**
         * Read through isExpand rather than getExpand, following the JavaBeans naming for boolean
         * properties; it is false until set.
         */
        private boolean expand;
        /**
         * An int that reads 0 until set, with no range enforced.
         */
        private int merge;
        private String number;
        private long planId;
        private long pplId;
        private String productCount;
        private String unCompleted;
        private List<ProductListBean> productList;

        public String getColorCount() {
            return colorCount;
        }

        public String getCompleted() {
            return completed;
        }

        public String getDemand() {
            return demand;
        }

        public boolean isExpand() {
            return expand;
        }

        public int getMerge() {
            return merge;
        }

        public String getNumber() {
            return number;
        }

        public long getPlanId() {
            return planId;
        }

        public long getPplId() {
            return pplId;
        }

        public String getProductCount() {
            return productCount;
        }

        public String getUnCompleted() {
            return unCompleted;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setColorCount(String colorCount) {
            this.colorCount = colorCount;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public void setMerge(int merge) {
            this.merge = merge;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public void setPplId(long pplId) {
            this.pplId = pplId;
        }

        public void setProductCount(String productCount) {
            this.productCount = productCount;
        }

        public void setUnCompleted(String unCompleted) {
            this.unCompleted = unCompleted;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product line: id pairs with their display names and a unit. The field is named unit
         * here, not unitName as in ProductionDetailEntity, so code moving values between the two
         * must map the names itself.
         */
        public static class ProductListBean {

            private String number;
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

            public long getPlanId() {
                return planId;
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

            public String getUnit() {
                return unit;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPlanId(long planId) {
                this.planId = planId;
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

            /**
             * Stores the text as given; like every setter in this file it accepts null and does no
             * trimming or validation.
             */
            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
