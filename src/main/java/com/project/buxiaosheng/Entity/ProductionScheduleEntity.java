/*
 * Holds one production schedule as flat header fields plus productJson, a list of color entries
 * whose type is the ColorJsonBean nested in TrackPlanEntity. Every member is a plain getter or
 * setter with no checks or computation. Unlike the list fields in the other entities, productJson
 * starts as an empty ArrayList, so reading it before any set gives an empty list rather than null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductionScheduleEntity implements Serializable {

    /**
     * Most ids here are int, while id and productId are long. A long above Integer.MAX_VALUE from
     * another entity does not fit the int fields.
     */
    private int businessId;
    /**
     * colorNum and productNum are counts stored as ints, not derived from productJson. Nothing
     * keeps colorNum equal to productJson.size().
     */
    private int colorNum;
    private int companyId;
    private String createdBy;
    private String createdDate;
    private int factoryId;
    private String factoryName;
    private long id;
    private String lastUpdatedBy;
    private String lastUpdatedDate;
    private String orderNo;
    private int paId;
    /**
     * planned is an int here but a String in ProductionScheduleDetailEntity.
     */
    private int planned;
    private long productId;
    private int productNum;
    /**
     * productionType, scheduleType and status are bare ints with no range check, and they start at
     * 0.
     */
    private int productionType;
    private String realName;
    private String remark;
    private int scheduleType;
    private int status;
    private String unitName;
    private String productName;
    /**
     * Created once per instance, so getProductJson never returns null unless setProductJson(null)
     * is called. The setter swaps in the caller's reference instead of copying into this list, so
     * later changes to the caller's list show here.
     */
    private List<TrackPlanEntity.ColorJsonBean> productJson=new ArrayList<>();

    public int getBusinessId() {
        return businessId;
    }

    public int getColorNum() {
        return colorNum;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPaId() {
        return paId;
    }

    public int getPlanned() {
        return planned;
    }

    public long getProductId() {
        return productId;
    }

    /**
     * Returns the live list, so adding to the result adds to this schedule.
     */
    public List<TrackPlanEntity.ColorJsonBean> getProductJson() {
        return productJson;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getProductionType() {
        return productionType;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark() {
        return remark;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public int getStatus() {
        return status;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaId(int paId) {
        this.paId = paId;
    }

    public void setPlanned(int planned) {
        this.planned = planned;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductJson(List<TrackPlanEntity.ColorJsonBean> productJson) {
        this.productJson = productJson;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductionType(int productionType) {
        this.productionType = productionType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


}
