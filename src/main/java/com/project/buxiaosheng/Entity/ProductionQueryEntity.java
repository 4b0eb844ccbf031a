/*
 * Carries one production order as a query returns it. Audit fields (creator, creation time, last
 * editor, last edit time) are held as plain strings, and per-product detail rows are held in a
 * list. Every member is a bare getter or setter, so nothing is parsed, validated or defaulted
 * beyond Java's own defaults: 0 for numbers, and null for strings and the list. Each detail row is
 * a ProductionAppointDetailListBean, which is Serializable like the outer class. The whole order
 * can therefore go through Java serialization as long as the list implementation is serializable
 * too, as java.util.ArrayList is.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionQueryEntity implements Serializable{

    /**
     * address : 0
     * companyId : 0
     * createdBy : 创建人
     * createdDate : 创建时间
     * customerId : 0
     * customerName : 客户名称
     * factoryId : 0
     * factoryName : 厂名
     * id : 0
     * imgs : 图片
     * initiatorId : 0
     * lastUpdatedBy : 修改人
     * lastUpdatedDate : 修改时间
     * materielType : 0
     * number : 生产单号
     * phone : 联系电话
     * planId : 0
     * procedureId : 0
     * productionAppointDetailList : []
     * purchaserId : 0
     * remark :
     * status : 0
     * type : 0
     */

    private String address;
    private long companyId;
    private String createdBy;
    /**
     * Raw text with no date parsing; comparing two of these as strings orders them correctly only
     * when both use one fixed-width format.
     */
    private String createdDate;
    private long customerId;
    private String customerName;
    private long factoryId;
    private String factoryName;
    /**
     * A long here, while each detail row's id is an int, so moving an id from this level to a row
     * needs a cast.
     */
    private long id;
    /**
     * One String that may stand for several ids; this class does no splitting of it.
     */
    private String idList;
    private String imgs;
    /**
     * An int here but a long in ProductionPurchaseEntity, so copying across needs a cast. Values
     * above 2147483647 wrap: 2147483648L becomes -2147483648.
     */
    private int initiatorId;
    private String lastUpdatedBy;
    private String lastUpdatedDate;
    private int materielType;
    private String number;
    private String phone;
    private long planId;
    private long procedureId;
    private long purchaserId;
    private String remark;
    /**
     * Defaults to 0 and accepts any int; nothing here limits it to known codes.
     */
    private int status;
    private int type;
    /**
     * Null until setProductionAppointDetailList is called, and getProductionAppointDetailList then
     * returns null as well, so check before iterating.
     */
    private List<ProductionAppointDetailListBean> productionAppointDetailList;

    /**
     * One product line of the order: which product and color it covers, its feed type, its unit
     * and its free-text notes. It is Serializable so that it travels with the outer entity.
     */
    public static class ProductionAppointDetailListBean implements Serializable {
        /**
         * demand :
         * feedType : 0
         * id : 0
         * productColorId : 0
         * productColorName : 颜色名称
         * productId : 0
         * productName : 产品名称
         * remark :
         * requirement :
         * unitName : 克
         */

        private String demand;
        /**
         * Plain int code that defaults to 0; any value is stored unchecked.
         */
        private int feedType;
        /**
         * An int, unlike the outer entity's long id, so very large ids from there will not fit
         * here without wrapping.
         */
        private int id;
        /**
         * An int, as in ProductionPurchaseEntity.ItemListBean, so it passes straight into that
         * entity's long setter by widening.
         */
        private int productColorId;
        private String productColorName;
        private int productId;
        private String productName;
        private String remark;
        private String requirement;
        /**
         * Only a label for display; no quantity is converted between units here.
         */
        private String unitName;

        public String getDemand() {
            return demand;
        }

        public int getFeedType() {
            return feedType;
        }

        public int getId() {
            return id;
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

        public String getRemark() {
            return remark;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    public String getAddress() {
        return address;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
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

    public String getIdList() {
        return idList;
    }

    public String getImgs() {
        return imgs;
    }

    public int getInitiatorId() {
        return initiatorId;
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

    public long getPlanId() {
        return planId;
    }

    public long getProcedureId() {
        return procedureId;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this entity.
     */
    public List<ProductionAppointDetailListBean> getProductionAppointDetailList() {
        return productionAppointDetailList;
    }

    public long getPurchaserId() {
        return purchaserId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public void setIdList(String idList) {
        this.idList = idList;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * Takes an int, so passing a long initiator id from elsewhere needs an explicit cast first.
     */
    public void setInitiatorId(int initiatorId) {
        this.initiatorId = initiatorId;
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

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setProcedureId(long procedureId) {
        this.procedureId = procedureId;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the two stay linked.
     */
    public void setProductionAppointDetailList(List<ProductionAppointDetailListBean> productionAppointDetailList) {
        this.productionAppointDetailList = productionAppointDetailList;
    }

    public void setPurchaserId(long purchaserId) {
        this.purchaserId = purchaserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
