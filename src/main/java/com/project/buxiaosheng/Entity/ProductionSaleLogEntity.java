/*
 * Holds one record made of three parts: a single AppointSaleLogBean, a list of SaleButtonListBean
 * entries and a single SpeedBean, each reached through its own getter and setter. No method
 * computes, checks or converts anything, so values come back through the getters exactly as the
 * setters stored them. All three parts start null and stay null until their setter runs, so a
 * caller reading nested values must check each part first.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionSaleLogEntity implements Serializable {

    /**
     * Null until setAppointSaleLog is called; reading a nested field through it before then throws
     * NullPointerException.
     */
    private AppointSaleLogBean appointSaleLog;
    /**
     * The setter keeps the caller's list reference and the getter hands that same list back, so
     * adding to or clearing the returned list changes this entity. It is null, not empty, until
     * set.
     */
    private List<SaleButtonListBean> saleButtonList;

    /**
     * Null until set, like the other two parts.
     */
    private SpeedBean speed;


    /**
     * Returns the stored reference as is, or null if it was never set.
     */
    public AppointSaleLogBean getAppointSaleLog() {
        return appointSaleLog;
    }

    public List<SaleButtonListBean> getSaleButtonList() {
        return saleButtonList;
    }

    public SpeedBean getSpeed() {
        return speed;
    }

    public void setAppointSaleLog(AppointSaleLogBean appointSaleLog) {
        this.appointSaleLog = appointSaleLog;
    }

    public void setSaleButtonList(List<SaleButtonListBean> saleButtonList) {
        this.saleButtonList = saleButtonList;
    }

    public void setSpeed(SpeedBean speed) {
        this.speed = speed;
    }

    /**
     * Nested beans are static, so they can be built without an outer instance. They implement
     * Serializable, so the outer object can be serialized with any of them set.
     */
    public static class SpeedBean implements Serializable {

        /**
         * Date and time fields are raw text with no parsing or format check, so comparing
         * planStartTime with planEndTime needs parsing first. Nothing here makes the start come
         * before the end.
         */
        private String createdDate;
        /**
         * number is text, not a numeric type, so any arithmetic on it must parse it first.
         */
        private String number;
        /**
         * paId is a String here, but ProductionScheduleEntity holds a field of the same name as an
         * int, so moving a value between the two needs a conversion.
         */
        private String paId;
        private String planEndTime;
        private String planStartTime;
        /**
         * remark is kept exactly as given, with no length or content check.
         */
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
     * Plain holder of one list entry. It has no equals or hashCode override, so two entries with
     * the same id are still distinct objects to any collection.
     */
    public static class SaleButtonListBean implements Serializable {

        /**
         * Ids and codes are primitive ints that start at 0, so an unset value cannot be told apart
         * from a real 0.
         */
        private int businessId;
        /**
         * color and name are stored as given, with no format check.
         */
        private String color;
        private int companyId;
        /**
         * createdBy, createdDate, lastUpdatedBy and lastUpdatedDate are plain text set by callers.
         * Nothing here updates them when other fields change.
         */
        private String createdBy;
        private String createdDate;
        private int id;
        private String lastUpdatedBy;
        private String lastUpdatedDate;
        private String name;
        /**
         * status and type are bare ints with no range check, and the class gives no meaning to
         * their values.
         */
        private int status;
        private int type;

        public int getBusinessId() {
            return businessId;
        }

        public String getColor() {
            return color;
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

        public int getId() {
            return id;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setColor(String color) {
            this.color = color;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Holds the single record in appointSaleLog. It has no equals or hashCode override, so two
     * records are compared by identity.
     */
    public static class AppointSaleLogBean implements Serializable {

        private int appointId;
        /**
         * buttonColor and buttonName sit beside saleButtonId as separate fields. Nothing here
         * keeps them in step with a SaleButtonListBean of that id, so a caller that changes one
         * must set the others itself.
         */
        private String buttonColor;
        private String buttonName;
        /**
         * createdDate is raw text, as in SpeedBean, and is never parsed.
         */
        private String createdDate;
        /**
         * delivererId and delivererName are set separately, and nothing keeps the name in step
         * with the id.
         */
        private int delivererId;
        private String delivererName;
        private int id;
        /**
         * imgs is one String, not a list, so any split into several entries is left to the caller.
         */
        private String imgs;
        /**
         * notice is an int with no range check and reads as 0 until set.
         */
        private int notice;
        private String remark;
        private int saleButtonId;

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

        public int getDelivererId() {
            return delivererId;
        }

        public String getDelivererName() {
            return delivererName;
        }

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public int getNotice() {
            return notice;
        }

        public String getRemark() {
            return remark;
        }

        public int getSaleButtonId() {
            return saleButtonId;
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

        public void setDelivererId(int delivererId) {
            this.delivererId = delivererId;
        }

        public void setDelivererName(String delivererName) {
            this.delivererName = delivererName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleButtonId(int saleButtonId) {
            this.saleButtonId = saleButtonId;
        }
    }


}
