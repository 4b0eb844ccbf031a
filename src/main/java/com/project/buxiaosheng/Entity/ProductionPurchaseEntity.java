/*
 * Holds one production purchase record as plain mutable fields, each reached through a matching
 * getter and setter that has no checks, conversion or side effects. Numeric ids and codes are
 * primitives, so a field that was never set reads as 0 rather than null, while text fields read as
 * null. The nested ItemListBean groups a quantity and a color with a list of HouseBottomListEntity
 * rows. Because the class implements Serializable and declares no transient fields, every instance
 * field is part of its serialized form.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionPurchaseEntity implements Serializable {

    /**
     * address : 地址
     * companyId : 0
     * customerId : 客户
     * demand : 工艺要求
     * factoryId : 加工厂ID
     * factoryName : 加工厂名称
     * id :
     * imgs : 图片
     * initiatorId : 发起人ID
     * materielType : 耗材类
     * number : 采购单号
     * phone : 联系方式
     * planId : 生产计划ID
     * procedureId : 工序
     * productColorId : 产品色号
     * productColorName : 产品色号
     * productId : 产品id
     * productName : 产品名称
     * purchaserId : 采购员Id
     * remark : remark
     * requirement : 技术要求
     * status : 0草稿   1提交审核  2未通过  3通过
     * storageType : 0 库位  1 车间
     * type : 生产采购
     * unitName : 克
     * idList ：锦剪库位ID
     */

    private String address;
    /**
     * This and the other long ids below are primitives, so an unset one reads as 0 and cannot be
     * told apart from an id explicitly set to 0.
     */
    private long companyId;
    private long customerId;
    private String demand;
    private long factoryId;
    private String factoryName;
    private long id;
    /**
     * Kept as one String even though it may name several ids; this class never splits or joins it,
     * so the setter and the reader must agree on the encoding.
     */
    private String idList;
    /**
     * A single String whatever the number of images; how several are packed into it is left to
     * whoever sets it.
     */
    private String imgs;
    private long initiatorId;
    /**
     * Plain int code that defaults to 0; the setter stores any value without checking it.
     */
    private int materielType;
    /**
     * Stored as text, so leading zeros or letters in a purchase number survive unchanged.
     */
    private String number;
    private String phone;
    private long planId;
    private long procedureId;
    /**
     * A long here but an int in ItemListBean; copying from the bean widens without loss (691 stays
     * 691), while copying back needs an explicit cast.
     */
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    private long purchaserId;
    private String remark;
    private String requirement;
    /**
     * Defaults to 0, so a freshly built entity reads as the first listed state until setStatus is
     * called; values outside the listed codes are stored as given.
     */
    private int status;
    /**
     * Also defaults to 0, so an entity whose storage type was never set reads as the first listed
     * option.
     */
    private int storageType;
    private int type;
    private String unitName;


    /**
     * One color line of the purchase: a quantity, the color's id and name, and the storage rows
     * that belong to it. Like the outer class, it is a bare holder with no logic.
     */
    public static class ItemListBean {

        /**
         * number : 2
         * productColorId : 691
         * productColorName : 黑色
         * bottomList : [{"id":"1911261555138o31s54r","name":"董事长办公室","number":22,"productColorId":562,"productColorName":"666","remark":"22","type":31,"typeName":"档口仓"}]
         */

        private String number;
        private int productColorId;
        private String productColorName;
        /**
         * Stays null until setBottomList is called, so callers must check for null before
         * iterating.
         */
        private List<HouseBottomListEntity> bottomList;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public void setProductColorId(int productColorId) {
            this.productColorId = productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        /**
         * Returns the held list object itself, so changes a caller makes to it show up in this
         * bean.
         */
        public List<HouseBottomListEntity> getBottomList() {
            return bottomList;
        }

        /**
         * Stores the caller's reference rather than a copy, so later edits to that list are
         * visible here.
         */
        public void setBottomList(List<HouseBottomListEntity> bottomList) {
            this.bottomList = bottomList;
        }

    }


    public String getAddress() {
        return address;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getCustomerId() {
        return customerId;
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

    public String getIdList() {
        return idList;
    }

    public String getImgs() {
        return imgs;
    }

    public long getInitiatorId() {
        return initiatorId;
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

    public long getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getPurchaserId() {
        return purchaserId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRequirement() {
        return requirement;
    }

    public int getStatus() {
        return status;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getType() {
        return type;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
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

    public void setIdList(String idList) {
        this.idList = idList;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setInitiatorId(long initiatorId) {
        this.initiatorId = initiatorId;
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
     * Takes a long, so an int color id from ItemListBean can be passed directly and widens
     * automatically.
     */
    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaserId(long purchaserId) {
        this.purchaserId = purchaserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }



}
