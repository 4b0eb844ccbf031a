/*
 * Holds the detail of one production appointment in three parts: a ProductionAppointBean with the
 * appointment's own fields, a SpeedBean with schedule data, and a list of SaleLogListBean entries.
 * Log entries hold appointId and saleButtonId values, and the appointment holds its own id and
 * saleButtonId, but no code here links or checks these values. Every class is Serializable with
 * plain accessors only. Ids are ints, and dates and times stay strings.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * All three fields are null until they are set. getSaleLogList returns the stored list, so an
 * unset log list is null rather than empty.
 */
public class ProductionProgressDetailEntity implements Serializable {
    private ProductionAppointBean productionAppoint;
    private SpeedBean speed;
    private List<SaleLogListBean> saleLogList;

    public ProductionAppointBean getProductionAppoint() {
        return productionAppoint;
    }

    public List<SaleLogListBean> getSaleLogList() {
        return saleLogList;
    }

    public SpeedBean getSpeed() {
        return speed;
    }

    public void setProductionAppoint(ProductionAppointBean productionAppoint) {
        this.productionAppoint = productionAppoint;
    }

    public void setSaleLogList(List<SaleLogListBean> saleLogList) {
        this.saleLogList = saleLogList;
    }

    public void setSpeed(SpeedBean speed) {
        this.speed = speed;
    }

    /**
     * A flat record of one appointment. Ids are ints, while text, dates, images and remarks are
     * strings. Int fields that were never set read 0, and String fields read null.
     */
    public static class ProductionAppointBean implements Serializable {
        private String address;
        private String appointNo;
        /**
         * The ids here are int rather than the long used by the plan beans. A value outside the
         * int range cannot be held in these fields.
         */
        private int companyId;
        private String createdBy;
        private String createdDate;
        private int customerId;
        private int factoryId;
        private String factoryName;
        private int id;
        /**
         * idList and imgs are each a single String. This class does not split or parse them, so
         * their internal format is left to whoever builds and reads them.
         */
        private String idList;
        private String imgs;
        private int initiatorId;
        private String initiatorName;
        private String lastUpdatedBy;
        private String lastUpdatedDate;
        private int materielType;
        private String number;
        private String phone;
        private int planId;
        private int planType;
        /**
         * priority, status, type, planType and materielType are int codes with no range check. Any
         * int is stored as given.
         */
        private int priority;
        private int procedureId;
        private String procedureName;
        private int purchaserId;
        private String purchaserName;
        private String remark;
        private int saleButtonId;
        private int status;
        private int type;
        /**
         * version is only stored. Nothing in this bean increments it or compares it when it is
         * set.
         */
        private int version;

        public String getAddress() {
            return address;
        }

        public String getAppointNo() {
            return appointNo;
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

        public int getCustomerId() {
            return customerId;
        }

        public int getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public int getId() {
            return id;
        }

        public String getIdList() {
            return idList;
        }

        public String getImgs() {
            return imgs;
        }

        public int getInitiatorId() {
            return initiatorId;
        }

        public String getInitiatorName() {
            return initiatorName;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public int getMaterielType() {
            return materielType;
        }

        public String getNumber() {
            return number;
        }

        public String getPhone() {
            return phone;
        }

        public int getPlanId() {
            return planId;
        }

        public int getPlanType() {
            return planType;
        }

        public int getPriority() {
            return priority;
        }

        public int getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public int getPurchaserId() {
            return purchaserId;
        }

        public String getPurchaserName() {
            return purchaserName;
        }

        public String getRemark() {
            return remark;
        }

        public int getSaleButtonId() {
            return saleButtonId;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getVersion() {
            return version;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppointNo(String appointNo) {
            this.appointNo = appointNo;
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

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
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

        public void setIdList(String idList) {
            this.idList = idList;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setInitiatorId(int initiatorId) {
            this.initiatorId = initiatorId;
        }

        public void setInitiatorName(String initiatorName) {
            this.initiatorName = initiatorName;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setMaterielType(int materielType) {
            this.materielType = materielType;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setProcedureId(int procedureId) {
            this.procedureId = procedureId;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setPurchaserId(int purchaserId) {
            this.purchaserId = purchaserId;
        }

        public void setPurchaserName(String purchaserName) {
            this.purchaserName = purchaserName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleButtonId(int saleButtonId) {
            this.saleButtonId = saleButtonId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * A schedule record with number, paId, created date, planned start and end times, and a
     * remark, all held as strings.
     */
    public static class SpeedBean implements Serializable {
        private String createdDate;
        private String number;
        private String paId;
        /**
         * planStartTime and planEndTime are separate strings with no check that the end comes
         * after the start. Empty or null values are stored as they are.
         */
        private String planEndTime;
        private String planStartTime;
        private String remark;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getNumber() {
            return number;
        }

        public String getPaId() {
            return paId;
        }

        public String getPlanEndTime() {
            return planEndTime;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPaId(String paId) {
            this.paId = paId;
        }

        public void setPlanEndTime(String planEndTime) {
            this.planEndTime = planEndTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One log entry: its id, appointId and saleButtonId, a button name and color, who created it
     * and when, a working date, images and a remark.
     */
    public static class SaleLogListBean implements Serializable {
        private int appointId;
        /**
         * buttonColor is kept as an opaque string. This class neither validates nor converts it.
         */
        private String buttonColor;
        private String buttonName;
        private String createdDate;
        private String createdName;
        private int id;
        private String imgs;
        private String remark;
        private int saleButtonId;
        /**
         * workingDate and createdDate are independent strings. This class does not fill one from
         * the other or compare them.
         */
        private String workingDate;

        public int getAppointId() {
            return appointId;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public String getButtonName() {
            return buttonName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreatedName() {
            return createdName;
        }

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getRemark() {
            return remark;
        }

        public int getSaleButtonId() {
            return saleButtonId;
        }

        public String getWorkingDate() {
            return workingDate;
        }

        public void setAppointId(int appointId) {
            this.appointId = appointId;
        }

        public void setButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCreatedName(String createdName) {
            this.createdName = createdName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleButtonId(int saleButtonId) {
            this.saleButtonId = saleButtonId;
        }

        public void setWorkingDate(String workingDate) {
            this.workingDate = workingDate;
        }
    }
}
