/*
 * Mutable data bean for one distribution record: integer ids and counters, string names, dates and
 * notes, and two lists of detail rows. Every field is reached only through a plain getter/setter
 * pair, and no method computes, checks or links values, so each getter returns exactly what its
 * setter last stored. Both list fields start as empty ArrayLists, so a new instance hands back
 * empty lists rather than null until a setter replaces them. The class and its nested row bean
 * implement Serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistributionEntity implements Serializable {
    /**
     * Unset int fields read back as 0, so a getter cannot tell "zero" apart from "never set".
     */
    private int id,batchNum,drawerId,customerId,assignId,companyId;

    private int orderStatus,orderType,orderId,houseNum,productNum,total;

    private int notice;

    /**
     * Dates are kept as Strings and never parsed here, so sorting or comparing them means parsing
     * first. number is a String, while productNum and total are ints.
     */
    private String assignName,lastUpdatedDate,createdDate,drawerName,customerName,remark,imgs,orderNo,number;

    /**
     * Starting with an empty list lets callers iterate or add without a null check.
     * setProductAssignDetailList can still put null back.
     */
    private List<ProductAssignDetailListBean> productAssignDetailList=new ArrayList<>();
    /**
     * Holds typed DistributionDetailEntity objects, not raw text, and starts empty for the same
     * reason as the list above.
     */
    private List<DistributionDetailEntity> detailJson=new ArrayList<>();
    public int getAssignId() {
        return assignId;
    }

    public String getAssignName() {
        return assignName;
    }

    public int getBatchNum() {
        return batchNum;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Returns the field's own list rather than a copy, so adding to or clearing the result changes
     * this entity.
     */
    public List<DistributionDetailEntity> getDetailJson() {
        return detailJson;
    }

    public int getDrawerId() {
        return drawerId;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public int getHouseNum() {
        return houseNum;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public int getNotice() {
        return notice;
    }

    public String getNumber() {
        return number;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Returns the live list, the same as getDetailJson, so changes made through it stay on this
     * entity.
     */
    public List<ProductAssignDetailListBean> getProductAssignDetailList() {
        return productAssignDetailList;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getRemark() {
        return remark;
    }

    public int getTotal() {
        return total;
    }

    public void setAssignId(int assignId) {
        this.assignId = assignId;
    }

    public void setAssignName(String assignName) {
        this.assignName = assignName;
    }

    public void setBatchNum(int batchNum) {
        this.batchNum = batchNum;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Keeps the caller's list reference as given and accepts null. Later edits to that list show
     * through here, and a null replaces the empty default.
     */
    public void setDetailJson(List<DistributionDetailEntity> detailJson) {
        this.detailJson = detailJson;
    }

    public void setDrawerId(int drawerId) {
        this.drawerId = drawerId;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setHouseNum(int houseNum) {
        this.houseNum = houseNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Stores the reference unchanged, so a null argument makes getProductAssignDetailList return
     * null afterwards.
     */
    public void setProductAssignDetailList(List<ProductAssignDetailListBean> productAssignDetailList) {
        this.productAssignDetailList = productAssignDetailList;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row of productAssignDetailList: house, product, unit and color ids with their names,
     * audit strings, and a quantity. Being static, it holds no link to the outer entity and can be
     * built or serialized on its own.
     */
    public static class ProductAssignDetailListBean implements Serializable{
        private String houseName,productName,unitName,createdBy,createdDate,lastUpdatedBy,lastUpdatedDate,productColorName;

        /**
         * version and status are stored exactly as given and read back as 0 when never set.
         * Nothing here changes or compares them.
         */
        private int id,version,status,total,houseId,bopaId,productId,unitId,productColorId;

        /**
         * A double, unlike the outer class's String number, so fractional quantities survive. Sums
         * are subject to floating-point rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double number;

        public int getBopaId() {
            return bopaId;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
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

        public double getNumber() {
            return number;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public int getVersion() {
            return version;
        }

        public void setBopaId(int bopaId) {
            this.bopaId = bopaId;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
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

        public void setNumber(double number) {
            this.number = number;
        }

        public void setProductColorId(int productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
