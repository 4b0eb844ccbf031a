/*
 * Holds one row of an appointment list: ids for the appointment, plan, factory, procedure and
 * initiator, display names for the people and product involved, quantities as strings, and several
 * status codes as ints. It only stores and returns values, with no checks and no derived fields.
 * Every field is a String or a primitive, so serializing an instance never pulls in other objects.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or changing a field changes the computed
 * serialization id. Copies serialized earlier then fail to read back.
 */
public class AppointListEntity implements Serializable {
    private String appointNo;
    /**
     * completed, demand and unCompleted are strings. This class does no arithmetic on them and
     * does not keep them consistent with one another.
     */
    private String completed;
    private String createdDate;
    private String demand;
    private long factoryId;
    private String factoryName;
    private long id;
    /**
     * initiatorId is an int while the other ids here are long, so its range ends at 2,147,483,647.
     * setInitiatorId only takes an int, so a caller holding a long must cast, and larger values
     * wrap silently to negative ones.
     */
    private int initiatorId;
    private String initiatorName;
    /**
     * materielType, priority, status and type are bare ints with no named values or range checks.
     * Any int is accepted, and their meaning is left to the code that reads them.
     */
    private int materielType;
    private long paId;
    private long planId;
    private String planNo;
    private int priority;
    private long procedureId;
    private String procedureName;
    private String productName;
    private String purchaserName;
    private String saleColor;
    private String saleName;
    private int status;
    private int type;
    private String unCompleted;

    public String getAppointNo() {
        return appointNo;
    }

    public String getCompleted() {
        return completed;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDemand() {
        return demand;
    }

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public long getId() {
        return id;
    }

    public int getInitiatorId() {
        return initiatorId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public int getMaterielType() {
        return materielType;
    }

    public long getPaId() {
        return paId;
    }

    public long getPlanId() {
        return planId;
    }

    public String getPlanNo() {
        return planNo;
    }

    public int getPriority() {
        return priority;
    }

    public long getProcedureId() {
        return procedureId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public String getSaleColor() {
        return saleColor;
    }

    public String getSaleName() {
        return saleName;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUnCompleted() {
        return unCompleted;
    }

    public void setAppointNo(String appointNo) {
        this.appointNo = appointNo;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDemand(String demand) {
        this.demand = demand;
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

    public void setInitiatorId(int initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setMaterielType(int materielType) {
        this.materielType = materielType;
    }

    public void setPaId(long paId) {
        this.paId = paId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProcedureId(long procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public void setSaleColor(String saleColor) {
        this.saleColor = saleColor;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnCompleted(String unCompleted) {
        this.unCompleted = unCompleted;
    }
}
