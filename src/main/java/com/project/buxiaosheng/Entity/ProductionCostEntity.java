/*
 * Holds a production cost report in two parts: a list of per-item cost rows and one summary
 * record, each a nested Serializable class. The outer class only stores and returns these
 * references, so unset parts read back as null and a returned list is the very object held here.
 * Every cost, price, rate and quantity in both nested classes is a String returned unchanged, so
 * no figure is computed or cross-checked in this code, and estimated and actual columns sit side
 * by side for the caller to compare.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionCostEntity implements Serializable {


    /**
     * The list elements and the procedureCollect object are nested static classes that also
     * implement Serializable, so a populated instance can be serialized along with them.
     */
    private List<ProArrayBean> proArray;
    /**
     * procedureCollect is a single object rather than a list, so one report carries one summary,
     * and calling its setter again drops the previous summary entirely.
     */
    private ProcedureCollectBean procedureCollect;

    public List<ProArrayBean> getProArray() {
        return proArray;
    }

    public ProcedureCollectBean getProcedureCollect() {
        return procedureCollect;
    }

    public void setProArray(List<ProArrayBean> proArray) {
        this.proArray = proArray;
    }

    public void setProcedureCollect(ProcedureCollectBean procedureCollect) {
        this.procedureCollect = procedureCollect;
    }

    /**
     * One row of the report for a product and color within a batch, holding paired estimated and
     * actual figures plus input, material and amount totals, all as Strings.
     */
    public static class ProArrayBean implements Serializable {

        /**
         * The actual fields mirror the estimated ones (cost, material cost, price, wastage rate),
         * but nothing links them, so a row may have estimates filled and actuals null, or the
         * reverse.
         */
        private String actualCost;
        private String actualMaterialCost;
        private String actualPrice;
        private String actualWastageRate;
        /**
         * amount, otherAmount and totalAmount are independent Strings; totalAmount is never
         * computed here, so with amount "100" and otherAmount "20" it holds whatever was set, not
         * necessarily "120".
         */
        private String amount;
        private String batchNumber;
        private String estimatedCost;
        private String estimatedMaterialCost;
        private String estimatedMaterialNumber;
        private String estimatedMaterialTotal;
        private String estimatedPrice;
        /**
         * Wastage rates are text, so a rate written as "5" or "0.05" is returned exactly so; this
         * class fixes no scale for it.
         */
        private String estimatedWastageRate;
        /**
         * inNumber, inTotal, materialNumber and materialTotal, like the estimated material number
         * and total, are unparsed Strings, so numeric comparison needs conversion by the caller
         * and fails on null or non-numeric text.
         */
        private String inNumber;
        private String inTotal;
        private String materialNumber;
        private String materialTotal;
        private String otherAmount;
        private String price;
        private String productColorName;
        private String productName;
        private String totalAmount;

        public String getActualCost() {
            return actualCost;
        }

        public String getActualMaterialCost() {
            return actualMaterialCost;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getActualWastageRate() {
            return actualWastageRate;
        }

        public String getAmount() {
            return amount;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getEstimatedCost() {
            return estimatedCost;
        }

        public String getEstimatedMaterialCost() {
            return estimatedMaterialCost;
        }

        public String getEstimatedMaterialNumber() {
            return estimatedMaterialNumber;
        }

        public String getEstimatedMaterialTotal() {
            return estimatedMaterialTotal;
        }

        public String getEstimatedPrice() {
            return estimatedPrice;
        }

        public String getEstimatedWastageRate() {
            return estimatedWastageRate;
        }

        public String getInNumber() {
            return inNumber;
        }

        public String getInTotal() {
            return inTotal;
        }

        public String getMaterialNumber() {
            return materialNumber;
        }

        public String getMaterialTotal() {
            return materialTotal;
        }

        public String getOtherAmount() {
            return otherAmount;
        }

        public String getPrice() {
            return price;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        /**
         * Setters in both nested classes are plain assignments, so a later call overwrites the
         * earlier value and no previous value is kept.
         */
        public void setActualCost(String actualCost) {
            this.actualCost = actualCost;
        }

        public void setActualMaterialCost(String actualMaterialCost) {
            this.actualMaterialCost = actualMaterialCost;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setActualWastageRate(String actualWastageRate) {
            this.actualWastageRate = actualWastageRate;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setEstimatedCost(String estimatedCost) {
            this.estimatedCost = estimatedCost;
        }

        public void setEstimatedMaterialCost(String estimatedMaterialCost) {
            this.estimatedMaterialCost = estimatedMaterialCost;
        }

        public void setEstimatedMaterialNumber(String estimatedMaterialNumber) {
            this.estimatedMaterialNumber = estimatedMaterialNumber;
        }

        public void setEstimatedMaterialTotal(String estimatedMaterialTotal) {
            this.estimatedMaterialTotal = estimatedMaterialTotal;
        }

        public void setEstimatedPrice(String estimatedPrice) {
            this.estimatedPrice = estimatedPrice;
        }

        public void setEstimatedWastageRate(String estimatedWastageRate) {
            this.estimatedWastageRate = estimatedWastageRate;
        }

        public void setInNumber(String inNumber) {
            this.inNumber = inNumber;
        }

        public void setInTotal(String inTotal) {
            this.inTotal = inTotal;
        }

        public void setMaterialNumber(String materialNumber) {
            this.materialNumber = materialNumber;
        }

        public void setMaterialTotal(String materialTotal) {
            this.materialTotal = materialTotal;
        }

        public void setOtherAmount(String otherAmount) {
            this.otherAmount = otherAmount;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Summary record holding long ids (factoryId, houseId, bankId, paId, procedureId, id), text
     * identifiers such as orderNo, planNo and factoryNo, names, a remark, images and four money
     * figures as Strings.
     */
    public static class ProcedureCollectBean implements Serializable {
        /**
         * arrearsPrice, paidPrice, receivableAmount and trimPrice are separate Strings with none
         * derived from the others, so receivableAmount "500" with paidPrice "300" leaves
         * arrearsPrice at whatever was set, not "200".
         */
        private String arrearsPrice;
        /**
         * The long id fields default to 0, so an unset bankId or factoryId reads 0 and cannot be
         * told apart from a stored 0.
         */
        private long bankId;
        /**
         * createdDate is plain text with no parsing or format check, so it is returned exactly as
         * set.
         */
        private String createdDate;
        private String drawerName;
        private long factoryId;
        private String factoryName;
        private String factoryNo;
        private long houseId;
        private String houseName;
        /**
         * id is kept apart from procedureId, paId and the other id fields, and no method relates
         * any of them.
         */
        private long id;
        /**
         * imgs holds its image references as one String that is never split or joined here, as in
         * the product classes.
         */
        private String imgs;
        private String orderNo;
        private long paId;
        private String paidPrice;
        private String planNo;
        private long procedureId;
        private String procedureName;
        private String receivableAmount;
        private String remark;
        private String trimPrice;

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public long getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public long getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getPaId() {
            return paId;
        }

        public String getPaidPrice() {
            return paidPrice;
        }

        public String getPlanNo() {
            return planNo;
        }

        public long getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
        }

        public void setBankId(long bankId) {
            this.bankId = bankId;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setFactoryId(long factoryId) {
            this.factoryId = factoryId;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setFactoryNo(String factoryNo) {
            this.factoryNo = factoryNo;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPaId(long paId) {
            this.paId = paId;
        }

        public void setPaidPrice(String paidPrice) {
            this.paidPrice = paidPrice;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public void setProcedureId(long procedureId) {
            this.procedureId = procedureId;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setReceivableAmount(String receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTrimPrice(String trimPrice) {
            this.trimPrice = trimPrice;
        }
    }
}
