/*
 * Pairs one PricingPlanBean header with a list of PricingPlanningEntity.MaterielJsonBean rows,
 * storing both through plain getters and setters with no checks. The header has the same fields as
 * PlanImportDetailEntity.PricingPlan plus craftImg, so code that copies between the two must also
 * handle craftImg. The outer class implements Serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class PlanningDetailEntity implements Serializable {

    /**
     * Null until setPricingPlan is called.
     */
    private PricingPlanBean pricingPlan;
    /**
     * The element type is declared in PricingPlanningEntity. This class keeps the list reference
     * it is given without copying it.
     */
    private List<PricingPlanningEntity.MaterielJsonBean> productJson;
    public PricingPlanBean getPricingPlan() {
        return pricingPlan;
    }

    public void setPricingPlan(PricingPlanBean pricingPlan) {
        this.pricingPlan = pricingPlan;
    }

    public List<PricingPlanningEntity.MaterielJsonBean> getProductJson() {
        return productJson;
    }

    public void setProductJson(List<PricingPlanningEntity.MaterielJsonBean> productJson) {
        this.productJson = productJson;
    }

    /**
     * Plain value holder; ints default to 0 and Strings to null when a field was never set.
     */
    public static class PricingPlanBean {

        /**
         * Stored as a String with no format check; nothing here loads or decodes it.
         */
        private String craftImg;
        private String demand;
        private int id;
        private String outputRate;
        private String planName;
        private String plannedOutput;
        /**
         * A String here, as in PlanImportDetailEntity.PricingPlan, while productId is an int, so
         * the two ids need different handling when compared.
         */
        private String productColorId;
        private String productColorName;
        private int productId;
        private String productName;
        private String unitName;
        private String wastageRate;

        public String getCraftImg() {
            return craftImg;
        }

        public void setCraftImg(String craftImg) {
            this.craftImg = craftImg;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOutputRate() {
            return outputRate;
        }

        public void setOutputRate(String outputRate) {
            this.outputRate = outputRate;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlannedOutput() {
            return plannedOutput;
        }

        public void setPlannedOutput(String plannedOutput) {
            this.plannedOutput = plannedOutput;
        }

        public String getProductColorId() {
            return productColorId;
        }

        public void setProductColorId(String productColorId) {
            this.productColorId = productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getWastageRate() {
            return wastageRate;
        }

        public void setWastageRate(String wastageRate) {
            this.wastageRate = wastageRate;
        }
    }


}
