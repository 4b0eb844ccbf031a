/*
 * A flat serializable bean for one row of a production plan listing. It holds plan number,
 * customer, product and maker names, color and product counts, start and end dates and times, and
 * two int type codes. It has no nested beans and no logic, and each field is set and read through
 * its own accessor.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionPlanListEntity implements Serializable {
    /**
     * Counts and dates are held as strings exactly as given. Nothing here parses them, so
     * comparing two planStartDate values compares text, not dates.
     */
    private String colorCount;
    private String createdDate;
    private String customerName;
    /**
     * id is the only long field and reads 0 when never set. Every String field reads null until it
     * is set.
     */
    private long id;
    private String makingName;
    private String number;
    /**
     * orderId is a String while id is a long, so the two cannot be compared or swapped without a
     * conversion.
     */
    private String orderId;
    private String planEndDate;
    private String planEndTime;
    private String planNo;
    private String planStartDate;
    private String planStartTime;
    private String productCount;
    private String productName;
    /**
     * productionType and type are plain int codes. This class defines no constants and does no
     * checks, so any int value, including a negative one, is stored as given.
     */
    private int productionType;
    private int type;

    public String getColorCount() {
        return colorCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getId() {
        return id;
    }

    public String getMakingName() {
        return makingName;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getPlanNo() {
        return planNo;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductionType() {
        return productionType;
    }

    public int getType() {
        return type;
    }

    public void setColorCount(String colorCount) {
        this.colorCount = colorCount;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMakingName(String makingName) {
        this.makingName = makingName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductionType(int productionType) {
        this.productionType = productionType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
