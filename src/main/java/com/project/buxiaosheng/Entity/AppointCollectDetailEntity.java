/*
 * Holds one detail record as a tree of plain serializable data objects that do nothing beyond
 * field access. The top object carries a procedure header, a list of procedure item rows, a
 * production material header and a flat list of value rows. Each item row carries material rows
 * and its own value rows. Each material row nests batch groups, and each batch group holds
 * per-house rows. Every class stores exactly what its setters receive and returns the same
 * references from its getters. The tree is therefore filled field by field and then read or passed
 * on by reference, with no copying, checking or arithmetic anywhere in it.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * With no constructor declared, Java supplies a public no-argument one, and all four fields start
 * as null until their setters run, so readers must expect null for any part never set. No class
 * here declares a serialVersionUID, so Java computes one from each class's shape; adding, removing
 * or retyping a field in a class changes that value and stops previously serialized bytes of that
 * class from reading back.
 */
public class AppointCollectDetailEntity implements Serializable {

    /**
     * ProcedureCollectBean implements Serializable, so Java serialization of this object
     * includes this field whether or not it is null.
     */
    private ProcedureCollectBean procedureCollect;
    /**
     * Item rows of the procedure side; each row owns its own material and value lists, so this
     * field is the root of the deepest part of the tree. Null and an empty list are distinct
     * states here, and nothing turns one into the other.
     */
    private List<ProcedureCollectItemListBean> procedureCollectItemList;
    /**
     * ProductionMaterialCollectBean implements Serializable as well, so the same rule
     * holds: this field is serialized with the object.
     */
    private ProductionMaterialCollectBean productionMaterialCollect;
    /**
     * ValueListBean implements Serializable, so the entries of this list are serialized with the
     * object.
     */
    private List<ValueListBean> valueList;

    /**
     * Returns the stored bean itself, so changes a caller makes to it are changes to this entity.
     */
    public ProcedureCollectBean getProcedureCollect() {
        return procedureCollect;
    }

    /**
     * Returns the live list, not a copy: rows added or removed through the result change this
     * entity, and null comes back as is when no list was set.
     */
    public List<ProcedureCollectItemListBean> getProcedureCollectItemList() {
        return procedureCollectItemList;
    }

    /**
     * Same reference semantics as the procedure header getter: the returned bean is the one held
     * here.
     */
    public ProductionMaterialCollectBean getProductionMaterialCollect() {
        return productionMaterialCollect;
    }

    /**
     * Returns the stored list or null; callers iterating it need a null check first.
     */
    public List<ValueListBean> getValueList() {
        return valueList;
    }

    /**
     * Stores the bean by reference with no null check; passing null clears the header.
     */
    public void setProcedureCollect(ProcedureCollectBean procedureCollect) {
        this.procedureCollect = procedureCollect;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list by the caller show up
     * here. For Java serialization to succeed, the list implementation must also be Serializable,
     * as ArrayList is; otherwise writeObject throws NotSerializableException.
     */
    public void setProcedureCollectItemList(List<ProcedureCollectItemListBean> procedureCollectItemList) {
        this.procedureCollectItemList = procedureCollectItemList;
    }

    /**
     * Replaces the header by reference; any earlier bean is simply dropped from this entity.
     */
    public void setProductionMaterialCollect(ProductionMaterialCollectBean productionMaterialCollect) {
        this.productionMaterialCollect = productionMaterialCollect;
    }

    /**
     * The same list rule as for the item rows holds: the object is kept as given and must itself
     * be serializable for this entity to serialize.
     */
    public void setValueList(List<ValueListBean> valueList) {
        this.valueList = valueList;
    }

    /**
     * Header of the procedure side of the record, with ids as long, money and dates as text, and
     * status as an int. Nothing here validates or links the values; for example, factoryId and
     * factoryName are set independently, and nothing keeps them matched.
     */
    public static class ProcedureCollectBean implements Serializable {

        /**
         * Primitive ids default to 0 when never set, so reading 0 here does not tell an unset id
         * from an explicit zero.
         */
        private long companyId;
        /**
         * Kept as text with no parsing or format check; the value is whatever the setter last
         * received.
         */
        private String createdDate;
        private String factoryName;
        private String factoryNo;
        private long factoryId;
        private String houseName;
        private long houseId;
        private long id;
        private String planNo;
        private String procedureName;
        private String remark;
        /**
         * Plain int with no range check; any value given is kept, and an unset status reads 0.
         */
        private int status;
        private String orderNo;
        /**
         * Money values such as this one, arrearsPrice, paidPrice and trimPrice are text, so this
         * class does no arithmetic or rounding. Any sum needs parsing by the caller, and parsing
         * null with BigDecimal's constructor throws NullPointerException.
         */
        private String receivableAmount;
        private String arrearsPrice;
        /**
         * Long id that, like bankId below, reads 0 if never set.
         */
        private long paId;
        private String paidPrice;
        private long bankId;
        private String bankName;
        /**
         * A single String, not a collection; this class neither splits nor joins it.
         */
        private String imgs;
        private String drawerName;
        private String trimPrice;

        public long getCompanyId() {
            return companyId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getHouseName() {
            return houseName;
        }

        public long getHouseId() {
            return houseId;
        }

        public long getId() {
            return id;
        }

        public String getPlanNo() {
            return planNo;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        /**
         * Returns the primitive value, so this getter never yields null, only 0 when unset.
         */
        public long getPaId() {
            return paId;
        }

        public String getPaidPrice() {
            return paidPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getImgs() {
            return imgs;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        /**
         * Setters in this bean assign without checks, so calling one twice keeps only the last
         * value.
         */
        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setFactoryNo(String factoryNo) {
            this.factoryNo = factoryNo;
        }

        public void setFactoryId(long factoryId) {
            this.factoryId = factoryId;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        /**
         * Overwrites the id with no uniqueness check; two headers can carry the same id.
         */
        public void setId(long id) {
            this.id = id;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setReceivableAmount(String receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
        }

        public void setPaId(long paId) {
            this.paId = paId;
        }

        public void setPaidPrice(String paidPrice) {
            this.paidPrice = paidPrice;
        }

        public void setBankId(long bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setTrimPrice(String trimPrice) {
            this.trimPrice = trimPrice;
        }
    }

    /**
     * Header for the production material side. It repeats many fields of ProcedureCollectBean
     * under the same names (factory, house, bank, amounts, status) and adds product, color, unit,
     * contact and quantity fields. The two beans share no type, so a value moving from one to the
     * other must be copied field by field.
     */
    public static class ProductionMaterialCollectBean implements Serializable {

        private String address;
        private String arrearsPrice;
        private long bankId;
        private String bankName;
        private String batchNumber;
        /**
         * Quantities such as buyNum, houseNum, number and settlementNum are text like the money
         * fields, so comparing them as strings orders them by character, not by value: "10" sorts
         * before "9".
         */
        private String buyNum;
        private String color;
        private long companyId;
        private String contactName;
        private String createdDate;
        private String deliveryNumber;
        private String drawerName;
        private long factoryId;
        private String factoryName;
        private String factoryNo;
        private long houseId;
        private String houseName;
        private String houseNum;
        private long id;
        private String imgs;
        private String mobile;
        private String name;
        private String number;
        private String orderNo;
        private long paId;
        private String planNo;
        private String price;
        /**
         * Color is held twice: as productColorId with productColorName, and as the free-text color
         * field. Nothing here keeps them in step.
         */
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String productUnitName;
        /**
         * Another text amount, separate from price and receivableAmount; none of them is derived
         * from the others in this class.
         */
        private String realpayPrice;
        private String receivableAmount;
        private String remark;
        private String settlementNum;
        private String shelves;
        /**
         * Both status and storageType are ints that keep any value given and read 0 when unset;
         * this class defines no constants for them.
         */
        private int status;
        private int storageType;
        private String trimPrice;
        private long unitId;
        private String unitName;

        public String getAddress() {
            return address;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getColor() {
            return color;
        }

        public long getCompanyId() {
            return companyId;
        }

        public String getContactName() {
            return contactName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public long getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public long getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getPaId() {
            return paId;
        }

        public String getPlanNo() {
            return planNo;
        }

        public String getPrice() {
            return price;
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

        public String getProductUnitName() {
            return productUnitName;
        }

        /**
         * Returns the stored text unchanged, including null or an empty string.
         */
        public String getRealpayPrice() {
            return realpayPrice;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettlementNum() {
            return settlementNum;
        }

        public String getShelves() {
            return shelves;
        }

        public int getStatus() {
            return status;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public long getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        /**
         * Like every setter here, it assigns the reference as given; null is accepted and stored.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
        }

        public void setBankId(long bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setFactoryId(long factoryId) {
            this.factoryId = factoryId;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setFactoryNo(String factoryNo) {
            this.factoryNo = factoryNo;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setHouseNum(String houseNum) {
            this.houseNum = houseNum;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPaId(long paId) {
            this.paId = paId;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public void setPrice(String price) {
            this.price = price;
        }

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

        public void setProductUnitName(String productUnitName) {
            this.productUnitName = productUnitName;
        }

        public void setRealpayPrice(String realpayPrice) {
            this.realpayPrice = realpayPrice;
        }

        public void setReceivableAmount(String receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettlementNum(String settlementNum) {
            this.settlementNum = settlementNum;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        /**
         * No range check: a negative or unknown status is kept as is.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public void setTrimPrice(String trimPrice) {
            this.trimPrice = trimPrice;
        }

        public void setUnitId(long unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

    }

    /**
     * One item row under the procedure header. Besides its scalar fields, it owns two child lists:
     * materielJson holds material rows and valueJson holds value rows. Each child carries a ppciId
     * field of its own, which nothing here sets or checks against this row's id.
     */
    public static class ProcedureCollectItemListBean implements Serializable {

        private String price;
        private String createdDate;
        private String unitName;
        private String settleUnit;
        private String deliveryNumber;
        /**
         * In and out quantities and totals are separate text fields; nothing here computes inTotal
         * or outTotal from a number and a price, so they agree only if the code that sets them
         * makes them agree.
         */
        private String inNumber;
        private int feedType;
        private long productId;
        /**
         * Kept alongside settleNumber as a separate value; setting one never updates the other.
         */
        private String settleNumberBefore;
        private int status;
        private String batchNumber;
        private String name;
        private String color;
        private String outTotal;
        private String proAmount;
        private long id;
        private String outNumber;
        private String inTotal;
        private long settleUnitId;
        private String remark;
        private String shelves;
        private String productName;
        private long productColorId;
        private String productColorName;
        private String proPrice;
        /**
         * Long id that reads 0 when unset, like the other primitive ids in this row.
         */
        private long ppcId;
        private int storageType;
        /**
         * rateType is an int and rateValue below is text; this class pairs them only by name and
         * applies neither.
         */
        private int rateType;
        private String rateValue;
        private String settleNumber;
        /**
         * Despite the name, this is a list of already built beans, not JSON text; any conversion
         * to or from JSON happens outside this class.
         */
        private List<MaterielJsonBean> materielJson;
        /**
         * Value rows for this item, held by reference like materielJson.
         */
        private List<ValueJsonBean> valueJson;

        public String getPrice() {
            return price;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getSettleUnit() {
            return settleUnit;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public String getInNumber() {
            return inNumber;
        }

        public int getFeedType() {
            return feedType;
        }

        public long getProductId() {
            return productId;
        }

        /**
         * Returns the live list or null; an unset list is never replaced by an empty one here, so
         * code walking material rows must check for null first.
         */
        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        public int getStatus() {
            return status;
        }

        public String getBatchNumber() {
            return batchNumber;
        }


        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }


        public String getOutTotal() {
            return outTotal;
        }

        public String getProAmount() {
            return proAmount;
        }


        /**
         * Same as the material list: the returned object is the stored one, and edits through it
         * change this row.
         */
        public List<ValueJsonBean> getValueJson() {
            return valueJson;
        }

        public long getId() {
            return id;
        }

        public String getOutNumber() {
            return outNumber;
        }


        public String getInTotal() {
            return inTotal;
        }


        public long getSettleUnitId() {
            return settleUnitId;
        }

        public String getRemark() {
            return remark;
        }

        public String getShelves() {
            return shelves;
        }

        public String getProductName() {
            return productName;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProPrice() {
            return proPrice;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getSettleNumberBefore() {
            return settleNumberBefore;
        }

        public long getPpcId() {
            return ppcId;
        }

        public int getRateType() {
            return rateType;
        }

        public String getRateValue() {
            return rateValue;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setSettleUnit(String settleUnit) {
            this.settleUnit = settleUnit;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public void setInNumber(String inNumber) {
            this.inNumber = inNumber;
        }

        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        /**
         * Keeps the caller's list itself; the list and every bean inside it must be serializable
         * for this row to serialize.
         */
        public void setMaterielJson(List<MaterielJsonBean> materielJson) {
            this.materielJson = materielJson;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }


        public void setName(String name) {
            this.name = name;
        }

        public void setColor(String color) {
            this.color = color;
        }


        public void setOutTotal(String outTotal) {
            this.outTotal = outTotal;
        }

        public void setProAmount(String proAmount) {
            this.proAmount = proAmount;
        }

        public void setSettleNumberBefore(String settleNumberBefore) {
            this.settleNumberBefore = settleNumberBefore;
        }


        /**
         * Replaces the value rows by reference; the previous list is no longer reachable from this
         * row.
         */
        public void setValueJson(List<ValueJsonBean> valueJson) {
            this.valueJson = valueJson;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }


        public void setInTotal(String inTotal) {
            this.inTotal = inTotal;
        }


        public void setSettleUnitId(long settleUnitId) {
            this.settleUnitId = settleUnitId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProPrice(String proPrice) {
            this.proPrice = proPrice;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }


        public void setPpcId(long ppcId) {
            this.ppcId = ppcId;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }

        public void setRateValue(String rateValue) {
            this.rateValue = rateValue;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        /**
         * A material row: product, color, unit, quantities and price as text, plus a list of batch
         * groups in materielArr. Its numberBefore field is declared below its accessors, which
         * Java allows anywhere in a class body, so those accessors compile and work on it.
         */
        public static class MaterielJsonBean implements Serializable {

            private String outNumber;
            private long productId;
            /**
             * An int that reads 0 when unset; this class gives it no named values.
             */
            private int reverseType;

            private long productColorId;
            private String lastUpdatedBy;
            private String unitName;
            private String remark;
            private long ppciId;
            private long id;
            private int rateType;
            private String rateValue;

            private String productName;
            /**
             * cost, total and price are independent text fields; nothing here derives total from
             * number and price, so a change to one leaves the others as they were.
             */
            private String cost;
            /**
             * Paired with unitName as a separate value, as numberBefore is with number; a setter
             * for one never touches the other.
             */
            private String unitNameBefore;
            private String productColorName;
            private String total;
            private String createdDate;
            private String number;
            private String price;

            private int status;
            /**
             * Batch groups of this material row; null until set.
             */
            private List<MaterielArrBean> materielArr;

            /**
             * Text quantity kept apart from number and numberBefore; no setter here updates more
             * than its own field.
             */
            private String finalNumber;

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public String getUnitNameBefore() {
                return unitNameBefore;
            }

            public void setUnitNameBefore(String unitNameBefore) {
                this.unitNameBefore = unitNameBefore;
            }

            /**
             * Reads the numberBefore field declared a few lines down; where a field sits in the
             * class body does not affect access from methods.
             */
            public String getNumberBefore() {
                return numberBefore;
            }

            public void setNumberBefore(String numberBefore) {
                this.numberBefore = numberBefore;
            }

            /**
             * Starts as null like the other String fields and changes only through the setter
             * above.
             */
            private String numberBefore;

            public String getFinalNumber() {
                return finalNumber;
            }

            public void setFinalNumber(String finalNumber) {
                this.finalNumber = finalNumber;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOutNumber() {
                return outNumber;
            }

            public long getProductId() {
                return productId;
            }

            public int getReverseType() {
                return reverseType;
            }

            public long getProductColorId() {
                return productColorId;
            }

            public String getLastUpdatedBy() {
                return lastUpdatedBy;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getRemark() {
                return remark;
            }

            public long getPpciId() {
                return ppciId;
            }

            public long getId() {
                return id;
            }

            public int getRateType() {
                return rateType;
            }

            public String getRateValue() {
                return rateValue;
            }


            public String getProductName() {
                return productName;
            }


            public String getProductColorName() {
                return productColorName;
            }

            public String getTotal() {
                return total;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Returns the live list or null, with the same null handling needed as for the item
             * row lists.
             */
            public List<MaterielArrBean> getMaterielArr() {
                return materielArr;
            }

            public void setOutNumber(String outNumber) {
                this.outNumber = outNumber;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public void setReverseType(int reverseType) {
                this.reverseType = reverseType;
            }


            public void setProductColorId(long productColorId) {
                this.productColorId = productColorId;
            }

            public void setLastUpdatedBy(String lastUpdatedBy) {
                this.lastUpdatedBy = lastUpdatedBy;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setPpciId(long ppciId) {
                this.ppciId = ppciId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setRateType(int rateType) {
                this.rateType = rateType;
            }

            public void setRateValue(String rateValue) {
                this.rateValue = rateValue;
            }


            public void setProductName(String productName) {
                this.productName = productName;
            }


            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Stores the list by reference; later changes the caller makes to it are visible
             * through this row.
             */
            public void setMaterielArr(List<MaterielArrBean> materielArr) {
                this.materielArr = materielArr;
            }


            /**
             * Batch group inside one material row: batchNumber, totalNum and totalValue as text,
             * plus per-house rows in houseVal. The totals are stored, not computed, so totalNum
             * matches the sum of its houseVal rows only if the writer keeps it so.
             */
            public static class MaterielArrBean implements Serializable {

                private String batchNumber;
                private String totalNum;
                private String totalValue;

                /**
                 * Deepest list in the tree; each entry describes one house within this batch
                 * group.
                 */
                private List<HouseValBean> houseVal;

                public String getBatchNumber() {
                    return batchNumber;
                }

                public String getTotalNum() {
                    return totalNum;
                }

                public String getTotalValue() {
                    return totalValue;
                }

                /**
                 * Returns the stored list itself; removing an entry through it removes it from
                 * this group.
                 */
                public List<HouseValBean> getHouseVal() {
                    return houseVal;
                }

                public void setBatchNumber(String batchNumber) {
                    this.batchNumber = batchNumber;
                }

                public void setTotalNum(String totalNum) {
                    this.totalNum = totalNum;
                }

                public void setTotalValue(String totalValue) {
                    this.totalValue = totalValue;
                }

                public void setHouseVal(List<HouseValBean> houseVal) {
                    this.houseVal = houseVal;
                }

                /**
                 * Per-house row at the deepest level, for one house inside one batch group. It
                 * repeats batchNumber from its parent group as its own field, so the two copies
                 * are separate strings, and changing one does not change the other.
                 */
                public static class HouseValBean implements Serializable {
                    /**
                     * Long id that reads 0 when unset; no link to any parent id is kept here.
                     */
                    private long ppcmId;
                    private String unitName;
                    private String pinNumber;
                    private String houseName;
                    /**
                     * stockId and houseId are separate longs, each 0 until set.
                     */
                    private long stockId;
                    private long houseId;
                    private String number;
                    private String total;
                    /**
                     * houseTotal and houseValue are text, separate from total and number; none is
                     * computed from the others.
                     */
                    private String houseTotal;
                    private String houseValue;
                    private int status;
                    private long id;
                    private String createdDate;
                    private String batchNumber;
                    /**
                     * Separate from number, as in the material row; the two change only through
                     * their own setters.
                     */
                    private String numberBefore;

                    public long getPpcmId() {
                        return ppcmId;
                    }

                    public String getUnitName() {
                        return unitName;
                    }

                    public String getPinNumber() {
                        return pinNumber;
                    }

                    public String getHouseName() {
                        return houseName;
                    }

                    public long getStockId() {
                        return stockId;
                    }

                    public long getHouseId() {
                        return houseId;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public String getTotal() {
                        return total;
                    }

                    public String getHouseTotal() {
                        return houseTotal;
                    }

                    public String getHouseValue() {
                        return houseValue;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public long getId() {
                        return id;
                    }

                    public String getCreatedDate() {
                        return createdDate;
                    }

                    public String getBatchNumber() {
                        return batchNumber;
                    }

                    public String getNumberBefore() {
                        return numberBefore;
                    }

                    /**
                     * Assigns without checks, like all setters in this row.
                     */
                    public void setPpcmId(long ppcmId) {
                        this.ppcmId = ppcmId;
                    }

                    public void setUnitName(String unitName) {
                        this.unitName = unitName;
                    }

                    public void setPinNumber(String pinNumber) {
                        this.pinNumber = pinNumber;
                    }

                    public void setHouseName(String houseName) {
                        this.houseName = houseName;
                    }

                    public void setStockId(long stockId) {
                        this.stockId = stockId;
                    }

                    public void setHouseId(long houseId) {
                        this.houseId = houseId;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public void setTotal(String total) {
                        this.total = total;
                    }

                    public void setHouseTotal(String houseTotal) {
                        this.houseTotal = houseTotal;
                    }

                    public void setHouseValue(String houseValue) {
                        this.houseValue = houseValue;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public void setCreatedDate(String createdDate) {
                        this.createdDate = createdDate;
                    }

                    public void setBatchNumber(String batchNumber) {
                        this.batchNumber = batchNumber;
                    }

                    /**
                     * Stores the text as given, null included.
                     */
                    public void setNumberBefore(String numberBefore) {
                        this.numberBefore = numberBefore;
                    }
                }
            }
        }

        /**
         * Value row attached to one item row, with id and ppciId as longs and value, total and
         * pinNumber as text. It holds no reference back to its item row.
         */
        public static class ValueJsonBean implements Serializable {

            private String value;
            private String total;
            /**
             * Reads 0 when unset; nothing here ties it to the owning row's id.
             */
            private long ppciId;
            private String pinNumber;
            private long id;

            /**
             * Returns the stored text unchanged; no parsing or trimming is done.
             */
            public String getValue() {
                return value;
            }

            public String getTotal() {
                return total;
            }

            public long getPpciId() {
                return ppciId;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public long getId() {
                return id;
            }

            /**
             * Overwrites the value with no format check.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setPpciId(long ppciId) {
                this.ppciId = ppciId;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setId(long id) {
                this.id = id;
            }
        }
    }

    /**
     * Flat value row of the record. It has the same shape as ValueJsonBean but carries pmcId
     * instead of ppciId. Like ValueJsonBean, it is Serializable.
     */
    public static class ValueListBean implements Serializable {

        /**
         * Long ids here read 0 when never set, like those in the nested item beans.
         */
        private long id;
        private String pinNumber;
        /**
         * Kept as a plain long, set independently of any header id in this entity.
         */
        private long pmcId;
        /**
         * total and value are text, so any sum across value rows needs parsing outside this class.
         */
        private String total;
        private String value;

        /**
         * Returns the primitive id, never null.
         */
        public long getId() {
            return id;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public long getPmcId() {
            return pmcId;
        }

        public String getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        /**
         * Assigns as given; no check ties it to another object in the tree.
         */
        public void setPmcId(long pmcId) {
            this.pmcId = pmcId;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Stores the text as given; the last call wins.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
