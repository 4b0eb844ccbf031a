/*
 * Holds, as plain mutable data, one collected production appointment: a header record, a list of
 * detail rows, and three text values kept at the top level beside them. Each nested type is a
 * static class with private fields, public get/set pairs and no logic, so values pass through
 * unchanged and nothing is parsed, checked or computed here. The nesting runs from
 * AppointCollectEntity to one ProductionAppointBean and a list of ProductionAppointDetailsBean.
 * Each detail row carries lists of DeliveryBean, MaterielBean and ValueBean, and each MaterielBean
 * in turn lists HouseJsonBean entries. Every class implements Serializable, so the graph can go
 * through Java serialization as long as the list objects put into it are serializable too.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level object. Its setters store exactly what they are given and its getters return the
 * same references, so every field starts at Java's null default.
 */
public class AppointCollectEntity implements Serializable {

    /**
     * completed, demand and unCompleted are held as String, not numbers, so any arithmetic on them
     * needs parsing by the caller. Each stays null until its setter runs.
     */
    private String completed;
    private String demand;
    /**
     * Single header record for the collection. It is null until setProductionAppoint is called, so
     * callers reading its fields must check it first.
     */
    private ProductionAppointBean productionAppoint;
    /**
     * Detail rows, each an independent ProductionAppointDetailsBean. The field is null, not an
     * empty list, when it was never set.
     */
    private List<ProductionAppointDetailsBean> productionAppointDetails;
    /**
     * unCompleted is independent of completed; this class does not derive one from the other or
     * check them against demand.
     */
    private String unCompleted;

    public String getCompleted() {
        return completed;
    }

    public String getDemand() {
        return demand;
    }

    public ProductionAppointBean getProductionAppoint() {
        return productionAppoint;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing rows through this
     * reference changes this object.
     */
    public List<ProductionAppointDetailsBean> getProductionAppointDetails() {
        return productionAppointDetails;
    }

    public String getUnCompleted() {
        return unCompleted;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setProductionAppoint(ProductionAppointBean productionAppoint) {
        this.productionAppoint = productionAppoint;
    }

    /**
     * Keeps the caller's list reference as is. Later changes the caller makes to that list show up
     * here, and passing null clears the rows.
     */
    public void setProductionAppointDetails(List<ProductionAppointDetailsBean> productionAppointDetails) {
        this.productionAppointDetails = productionAppointDetails;
    }

    public void setUnCompleted(String unCompleted) {
        this.unCompleted = unCompleted;
    }

    /**
     * Header fields of one appointment. Id-style fields are long and read 0 when never set.
     * Status, type and materielType are int codes that also default to 0, and this class gives
     * those codes no meaning of its own.
     */
    public static class ProductionAppointBean implements Serializable {

        private String address;
        /**
         * createdDate is kept as text; no date parsing or format check happens here.
         */
        private String createdDate;
        private long customerId;
        /**
         * This demand is separate from AppointCollectEntity.demand and from each detail row's
         * demand; setting one does not change the others.
         */
        private String demand;
        private long factoryId;
        private String factoryName;
        private long id;
        /**
         * idList is held as one String rather than a collection, and this class does no splitting
         * or parsing of it.
         */
        private String idList;
        /**
         * imgs is likewise a single String that this class never splits or checks.
         */
        private String imgs;
        private long initiatorId;
        /**
         * materielType, status and type are stored as raw ints; their setters accept any value,
         * including negatives, without validation.
         */
        private int materielType;
        private String number;
        private String phone;
        private long planId;
        private long procedureId;
        private long purchaserId;
        private String remark;
        private int status;
        private int type;

        public String getAddress() {
            return address;
        }

        public String getCreatedDate() {
            return createdDate;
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

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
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

    /**
     * One detail row of the appointment. Counts such as inTotal and outTotal are int, while most
     * quantities, prices and amounts (inNumber, outNumber, price, proAmount, settleNumber) are
     * Strings, so a maintainer changing arithmetic must convert them explicitly. The row owns
     * three nested lists, which are set and read as whole references.
     */
    public static class ProductionAppointDetailsBean implements Serializable {

        private String batchNumber;
        private String color;
        /**
         * conversion is a boolean read through isConversion, not getConversion. conversionValue is
         * kept beside it as text, and nothing here ties the two together.
         */
        private boolean conversion;
        private String conversionValue;
        private String deliveryNumber;
        private String demand;
        /**
         * feedTypeStr is stored independently of feedType: setting feedType does not update it, so
         * the caller sets both when they must match.
         */
        private String feedTypeStr;
        private long id;
        private String inNumber;
        /**
         * inTotal and outTotal are ints, so they cannot hold values above Integer.MAX_VALUE, and
         * their setters store whatever int they receive. inNumber and outNumber beside them are
         * Strings.
         */
        private int inTotal;
        private String name;
        private String outNumber;
        private int outTotal;
        private String outUnitName;
        private long padId;
        private String price;
        private String proAmount;
        private String proPrice;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String remark;
        private String requirement;
        /**
         * settleNumber and settleNumberBefore are two independent String fields; nothing here
         * copies one into the other when either changes.
         */
        private String settleNumber;
        private String settleNumberBefore;
        private String settleUnit;
        /**
         * Explicitly initialised to 0L, which matches Java's default for a long, so an unset row
         * reports 0.
         */
        private long settleUnitId = 0L;
        private String shelves;
        /**
         * storageType is an int that defaults to 0 and has no range check.
         */
        private int storageType;
        private String unit;
        private String unitName;
        /**
         * Starts at -1 instead of Java's 0 default, so a row built with the no-arg constructor and
         * never given setFeedType reports -1. The field of the same name in
         * AppointCollectMaterialEntity.ProductionMaterialsBean has no initializer and starts at 0.
         */
        private int feedType = -1;
        /**
         * deliveryJson, materielJson and valueJson are lists of nested beans, each null until set.
         * DeliveryBean and ValueBean have identical fields but are distinct types, so one list
         * cannot be assigned to the other.
         */
        private List<DeliveryBean> deliveryJson;
        private List<MaterielBean> materielJson;
        private List<ValueBean> valueJson;

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getColor() {
            return color;
        }

        public String getConversionValue() {
            return conversionValue;
        }

        public List<DeliveryBean> getDeliveryJson() {
            return deliveryJson;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public String getDemand() {
            return demand;
        }

        /**
         * Returns -1 for a row whose feedType was never set, because of the field initializer
         * above.
         */
        public int getFeedType() {
            return feedType;
        }

        public String getFeedTypeStr() {
            return feedTypeStr;
        }

        public long getId() {
            return id;
        }

        public String getInNumber() {
            return inNumber;
        }

        public int getInTotal() {
            return inTotal;
        }

        public List<MaterielBean> getMaterielJson() {
            return materielJson;
        }

        public String getName() {
            return name;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public int getOutTotal() {
            return outTotal;
        }

        public String getOutUnitName() {
            return outUnitName;
        }

        public long getPadId() {
            return padId;
        }

        public String getPrice() {
            return price;
        }

        public String getProAmount() {
            return proAmount;
        }

        public String getProPrice() {
            return proPrice;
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

        public String getRemark() {
            return remark;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getSettleNumberBefore() {
            return settleNumberBefore;
        }

        public String getSettleUnit() {
            return settleUnit;
        }

        public long getSettleUnitId() {
            return settleUnitId;
        }

        public String getShelves() {
            return shelves;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getUnit() {
            return unit;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<ValueBean> getValueJson() {
            return valueJson;
        }

        public boolean isConversion() {
            return conversion;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setConversion(boolean conversion) {
            this.conversion = conversion;
        }

        public void setConversionValue(String conversionValue) {
            this.conversionValue = conversionValue;
        }

        public void setDeliveryJson(List<DeliveryBean> deliveryJson) {
            this.deliveryJson = deliveryJson;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        /**
         * Overwrites the -1 starting value and accepts any int without a range check.
         */
        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public void setFeedTypeStr(String feedTypeStr) {
            this.feedTypeStr = feedTypeStr;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInNumber(String inNumber) {
            this.inNumber = inNumber;
        }

        public void setInTotal(int inTotal) {
            this.inTotal = inTotal;
        }

        public void setMaterielJson(List<MaterielBean> materielJson) {
            this.materielJson = materielJson;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setOutTotal(int outTotal) {
            this.outTotal = outTotal;
        }

        public void setOutUnitName(String outUnitName) {
            this.outUnitName = outUnitName;
        }

        public void setPadId(long padId) {
            this.padId = padId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProAmount(String proAmount) {
            this.proAmount = proAmount;
        }

        public void setProPrice(String proPrice) {
            this.proPrice = proPrice;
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

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public void setSettleNumberBefore(String settleNumberBefore) {
            this.settleNumberBefore = settleNumberBefore;
        }

        public void setSettleUnit(String settleUnit) {
            this.settleUnit = settleUnit;
        }

        public void setSettleUnitId(long settleUnitId) {
            this.settleUnitId = settleUnitId;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setValueJson(List<ValueBean> valueJson) {
            this.valueJson = valueJson;
        }

        /**
         * Entry in a detail row's deliveryJson list. It holds an id, a boolean flag, pinNumber and
         * value kept as text, and an int total, with no logic.
         */
        public static class DeliveryBean implements Serializable {
            /**
             * This explicit 0L equals the default, so an entry with no setId call reports id 0.
             */
            private long id = 0L;
            /**
             * The boolean index is stored as given and read with isIndex; this class does not
             * compute it from the entry's place in the list.
             */
            private boolean index;
            private String pinNumber;
            private int total;
            private String value;

            public long getId() {
                return id;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public int getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            public boolean isIndex() {
                return index;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIndex(boolean index) {
                this.index = index;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Entry in a detail row's materielJson list. Unlike the detail row's int counts, its total
         * is a String. number/numberBefore and unitName/unitNameBefore come in pairs whose members
         * are set independently.
         */
        public static class MaterielBean implements Serializable {
            private String cost;
            private long id;
            private String number;
            private String numberBefore;
            private String outNumber;
            private String price;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            /**
             * rateType is an int code defaulting to 0 and rateValue is a separate text field; no
             * conversion between them happens here.
             */
            private int rateType;
            private String rateValue;
            private String total;
            private String unitName;
            private String unitNameBefore;
            /**
             * houseJson nests MaterielBean.HouseJsonBean entries. It is null until set, and the
             * getter returns the stored list itself.
             */
            private List<HouseJsonBean> houseJson;

            public String getCost() {
                return cost;
            }

            public List<HouseJsonBean> getHouseJson() {
                return houseJson;
            }

            public long getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getNumberBefore() {
                return numberBefore;
            }

            public String getOutNumber() {
                return outNumber;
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

            public int getRateType() {
                return rateType;
            }

            public String getRateValue() {
                return rateValue;
            }

            public String getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getUnitNameBefore() {
                return unitNameBefore;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setHouseJson(List<HouseJsonBean> houseJson) {
                this.houseJson = houseJson;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setNumberBefore(String numberBefore) {
                this.numberBefore = numberBefore;
            }

            public void setOutNumber(String outNumber) {
                this.outNumber = outNumber;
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

            public void setRateType(int rateType) {
                this.rateType = rateType;
            }

            public void setRateValue(String rateValue) {
                this.rateValue = rateValue;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setUnitNameBefore(String unitNameBefore) {
                this.unitNameBefore = unitNameBefore;
            }

            /**
             * Per-house entry under a MaterielBean. This type is distinct from the HouseJsonBean
             * in AppointCollectMaterialEntity: here total is a String, and there is no pinNumber,
             * pmId or valueNum field. Instances cannot be moved between the two types without
             * copying field by field.
             */
            public static class HouseJsonBean implements Serializable {

                private long houseId;
                private String houseName;
                /**
                 * houseTotal is an int, while houseValue and total are Strings, so the two totals
                 * are not directly comparable without parsing.
                 */
                private int houseTotal;
                private String houseValue;
                private long id;
                private String number;
                private String numberBefore;
                private long stockId;
                private String total;
                private String unitName;

                public long getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }

                public int getHouseTotal() {
                    return houseTotal;
                }

                public String getHouseValue() {
                    return houseValue;
                }

                public long getId() {
                    return id;
                }

                public String getNumber() {
                    return number;
                }

                public String getNumberBefore() {
                    return numberBefore;
                }

                public long getStockId() {
                    return stockId;
                }

                public String getTotal() {
                    return total;
                }

                public String getUnitName() {
                    return unitName;
                }

                public void setHouseId(long houseId) {
                    this.houseId = houseId;
                }

                public void setHouseName(String houseName) {
                    this.houseName = houseName;
                }

                public void setHouseTotal(int houseTotal) {
                    this.houseTotal = houseTotal;
                }

                public void setHouseValue(String houseValue) {
                    this.houseValue = houseValue;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setNumberBefore(String numberBefore) {
                    this.numberBefore = numberBefore;
                }

                public void setStockId(long stockId) {
                    this.stockId = stockId;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }
            }
        }

        /**
         * Entry in a detail row's valueJson list. It has the same fields and defaults as
         * DeliveryBean but is a separate class, so code handling both must be written for each
         * type or copy the fields across.
         */
        public static class ValueBean implements Serializable {
            /**
             * As in DeliveryBean, this explicit 0L matches the default for a long.
             */
            private long id = 0L;
            private boolean index;
            private String pinNumber;
            private int total;
            private String value;

            public long getId() {
                return id;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public int getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            public boolean isIndex() {
                return index;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIndex(boolean index) {
                this.index = index;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            /**
             * Stores any int, including zero or negative values, as given.
             */
            public void setTotal(int total) {
                this.total = total;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
