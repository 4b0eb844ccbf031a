/*
 * Mutable Serializable bean that carries one logistics record's fields through plain getter and
 * setter pairs, with no logic linking any two fields.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that id, and previously serialized instances then can't be read
 * back.
 */
public class LogisticsEntity implements Serializable {

    /**
     * Both flags are set to false explicitly, which matches the Java default, so an instance whose
     * setters were never called reports neither finished nor production.
     */
    private boolean finish = false;//是否已完成
    private boolean production = false;//是否是生产单

    private String number;

    private String factoryName;

    /**
     * The amount and the house counts are kept as text. The setters accept any string, null or
     * non-numeric included, so callers must parse and check them before doing arithmetic.
     */
    private String receivableAmount;

    private String houseNumber;

    private String houseName;

    private String houseTotal;

    /**
     * Plan start and plan end are independent strings, and nothing checks that the end comes after
     * the start.
     */
    private String planStartTime;

    private String planEndTime;

    private String remark;

    /**
     * The times are raw longs that read 0 when never set. createdDate is a separate string that
     * nothing here derives from createTime, so the two can disagree.
     */
    private long arrivalTime;

    private long createTime;

    private String createdDate;

    /**
     * type is a bare int code that defaults to 0, and this class doesn't interpret its values.
     */
    private int type;

    private String title;


    public long getArrivalTime() {
        return arrivalTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getHouseTotal() {
        return houseTotal;
    }

    public String getNumber() {
        return number;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isProduction() {
        return production;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setHouseTotal(String houseTotal) {
        this.houseTotal = houseTotal;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setProduction(boolean production) {
        this.production = production;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
