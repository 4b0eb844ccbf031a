/*
 * Holds one list row as a mutable bean: data fields are filled through setters and read back
 * through getters, along with a nested list of ProcedureCollectMaterielListBean items. Two
 * transient boolean flags, expend and check, sit beside the data and have their own accessors. No
 * method calls another, and no setter checks its argument, so nulls, zeros and negative ids are
 * stored exactly as given.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ReverseListEntity implements Serializable {
    private String createdDate;
    private String factoryName;
    /**
     * Primitive long ids default to 0 when never set, so a stored 0 can't be told apart from an id
     * that was never assigned; the same holds for paId, planId and ppcId.
     */
    private long id;
    private String orderNo;
    private long paId;
    private long planId;
    private String planNo;
    private long ppcId;
    private String productName;
    /**
     * status defaults to 0, the class gives its values no meaning, and any int is accepted.
     */
    private int status;
    /**
     * transient means Java serialization skips these two flags, so an instance read back from a
     * stream reports false even if it was true when written. The initializer does not run on
     * deserialization, but false is also the field default.
     */
    private transient boolean expend = false;
    private transient boolean check = false;


    /**
     * The getter and setter hand this list reference through unchanged, so edits a caller makes to
     * the returned list show up in this entity.
     */
    private List<ProcedureCollectMaterielListBean>  procedureCollectMaterielList;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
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

    public long getPpcId() {
        return ppcId;
    }

    public List<ProcedureCollectMaterielListBean> getProcedureCollectMaterielList() {
        return procedureCollectMaterielList;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public void setPpcId(long ppcId) {
        this.ppcId = ppcId;
    }

    public void setProcedureCollectMaterielList(List<ProcedureCollectMaterielListBean> procedureCollectMaterielList) {
        this.procedureCollectMaterielList = procedureCollectMaterielList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Element of procedureCollectMaterielList; every field is a String stored as given, so number
     * and numberBefore must be parsed before any arithmetic.
     */
    public static class ProcedureCollectMaterielListBean {
        private String number;
        private String numberBefore;
        private String productName;

        public String getNumber() {
            return number;
        }

        public String getNumberBefore() {
            return numberBefore;
        }

        public String getProductName() {
            return productName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setNumberBefore(String numberBefore) {
            this.numberBefore = numberBefore;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
