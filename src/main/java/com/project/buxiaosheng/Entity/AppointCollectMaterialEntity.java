/*
 * Holds, as plain mutable data, a material summary: four String values at the top and a list of
 * ProductionMaterialsBean rows, each of which lists per-house HouseJsonBean entries. Every class
 * is a get/set bean with no logic beyond field initializers, and all of them implement
 * Serializable. Several fields are transient and have initial values. Java serialization leaves
 * those fields out, and after deserialization they hold Java defaults (false) rather than their
 * initializers, because field initializers of a Serializable class do not run when an object is
 * read back.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level summary. Its total is a String, while each row's total is an int, and this class does
 * not sum the rows or keep the totals consistent.
 */
public class AppointCollectMaterialEntity implements Serializable {

    private String demand;
    private String total;
    private String unitName;
    private String value;
    /**
     * The row list is null until set, and the getter returns the same list reference that was set.
     */
    private List<ProductionMaterialsBean> productionMaterials;

    public String getDemand() {
        return demand;
    }

    public List<ProductionMaterialsBean> getProductionMaterials() {
        return productionMaterials;
    }

    public String getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getValue() {
        return value;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setProductionMaterials(List<ProductionMaterialsBean> productionMaterials) {
        this.productionMaterials = productionMaterials;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * One material row. Its quantities are mostly Strings (allNumber, allTotal, number, outNumber,
     * rateValue), while total, feedType, rateType and storageType are ints defaulting to 0. The
     * row also owns its houseJson list.
     */
    public static class ProductionMaterialsBean implements Serializable {

        private String allNumber;
        private String allTotal;
        /**
         * conversion starts false and, unlike the next three flags, is not transient, so Java
         * serialization keeps it.
         */
        private boolean conversion = false;
        /**
         * expend starts true, while check and isMul start false. All three are transient, so Java
         * serialization drops them, and a deserialized row reads false for all three, including
         * expend.
         */
        private transient boolean expend = true;
        private transient boolean check = false;
        private transient boolean isMul = false;
        /**
         * feedType has no initializer, so it starts at 0 here, unlike the -1 start of the field of
         * the same name in AppointCollectEntity's detail rows.
         */
        private int feedType;
        private long id;
        private String materialNum;
        private String number;
        private String numberBefore;
        private String outNumber;
        private long padId;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private int rateType;
        private String rateValue;
        private String remark;
        private int storageType;
        /**
         * total is an int, while allTotal beside it is a String; nothing here keeps the two in
         * agreement.
         */
        private int total;
        private String unitName;
        private String unitNameBefore;
        private List<HouseJsonBean> houseJson;

        public String getAllNumber() {
            return allNumber;
        }

        public String getAllTotal() {
            return allTotal;
        }

        public int getFeedType() {
            return feedType;
        }

        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
        }

        public long getId() {
            return id;
        }

        public String getMaterialNum() {
            return materialNum;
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

        public long getPadId() {
            return padId;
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

        public String getRemark() {
            return remark;
        }

        public int getStorageType() {
            return storageType;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitNameBefore() {
            return unitNameBefore;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isConversion() {
            return conversion;
        }

        public boolean isExpend() {
            return expend;
        }

        /**
         * The field is named isMul, but the accessor pair is isMul()/setMul(boolean), so the bean
         * property name is mul.
         */
        public boolean isMul() {
            return isMul;
        }

        public void setAllNumber(String allNumber) {
            this.allNumber = allNumber;
        }

        public void setAllTotal(String allTotal) {
            this.allTotal = allTotal;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setConversion(boolean conversion) {
            this.conversion = conversion;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public void setHouseJson(List<HouseJsonBean> houseJson) {
            this.houseJson = houseJson;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMaterialNum(String materialNum) {
            this.materialNum = materialNum;
        }

        public void setMul(boolean mul) {
            isMul = mul;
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

        public void setPadId(long padId) {
            this.padId = padId;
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

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitNameBefore(String unitNameBefore) {
            this.unitNameBefore = unitNameBefore;
        }

        /**
         * Per-house entry under a material row. This type is distinct from the HouseJsonBean
         * nested in AppointCollectEntity: it has an int total and extra pinNumber, pmId and
         * valueNum fields.
         */
        public static class HouseJsonBean implements Serializable {

            private long houseId;
            private String houseName;
            private int houseTotal;
            private String houseValue;
            private long id;
            private String number;
            private String numberBefore;
            private String pinNumber;
            /**
             * pmId is a long that defaults to 0, and this class does not fill it from the owning
             * row's id.
             */
            private long pmId;
            private long stockId;
            /**
             * total is an int here, next to houseTotal; both default to 0, and neither is checked
             * against the other.
             */
            private int total;
            private String unitName;
            /**
             * conversion starts false and canUpdateData starts true. Both are transient, so after
             * Java deserialization both read false.
             */
            private transient boolean conversion = false;
            /**
             * valueNum starts at 1 and is not transient, so Java serialization writes it, and a
             * deserialized object keeps the written value rather than a fresh 1.
             */
            private double valueNum = 1;
            private transient boolean canUpdateData = true;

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

            public String getPinNumber() {
                return pinNumber;
            }

            public long getPmId() {
                return pmId;
            }

            public long getStockId() {
                return stockId;
            }

            public int getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public double getValueNum() {
                return valueNum;
            }

            public boolean isCanUpdateData() {
                return canUpdateData;
            }

            public boolean isConversion() {
                return conversion;
            }

            public void setCanUpdateData(boolean canUpdateData) {
                this.canUpdateData = canUpdateData;
            }

            public void setConversion(boolean conversion) {
                this.conversion = conversion;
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

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setPmId(long pmId) {
                this.pmId = pmId;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            /**
             * Accepts any double, including 0, negative values or NaN, without checks.
             */
            public void setValueNum(double valueNum) {
                this.valueNum = valueNum;
            }
        }
    }
}
