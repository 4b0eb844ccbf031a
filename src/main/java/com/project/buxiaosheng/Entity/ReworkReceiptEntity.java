/*
 * Describes one product and color together with a list of detail rows. Each row keeps its
 * quantities and prices as text and adds three nested lists of entries. Like its sibling entities,
 * the class only stores and returns what is set, with no parsing or validation. Two fields of each
 * detail row are transient, so Java serialization skips them: after a round trip, conversion reads
 * false and conversionValue reads null, and both must be set again before use.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level ids are primitive longs that default to 0 when unset, while the names default to
 * null. detailList stays null until it is set, so callers that iterate it must check first.
 */
public class ReworkReceiptEntity implements Serializable {

    /**
     * Holds the reference given to setDetailList, so edits to that list, or to the one
     * getDetailList returns, change this entity.
     */
    private List<DetailListBean> detailList;
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    private String unitName;

    public List<DetailListBean> getDetailList() {
        return detailList;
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

    public String getUnitName() {
        return unitName;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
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

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * One detail row. settleNumberBefore sits beside settleNumber, but nothing here copies one
     * into the other, so a caller that wants the earlier value kept must set it before overwriting
     * settleNumber.
     */
    public static class DetailListBean implements Serializable {

        private String batchNumber;
        private String color;
        private String deliveryNumber;
        private String inNumber;
        private String inTotal;
        private String name;
        private String otherAmount;
        private String outNumber;
        private String outTotal;
        private String proAmount;
        private String proPrice;
        private String settleNumber;
        private String settleNumberBefore;
        private String shelves;
        private String settleUnit;
        /**
         * settleUnitId is a primitive long, so 0 is both the unset state and a stored 0.
         * settleUnit holds its text separately, and the two are not kept in step.
         */
        private long settleUnitId;
        /**
         * Nested class instances are Serializable, so these lists are serialized along with the
         * outer entity.
         */
        private List<ValueJsonBean> valueJson;
        /**
         * deliveryJson uses DeliveryJsonBean, a separate class with the same three fields as
         * ValueJsonBean. The two lists are therefore not interchangeable, even though their
         * entries look alike.
         */
        private List<DeliveryJsonBean> deliveryJson;
        /**
         * houseJson entries carry prhId and stockId as longs, plus number and total as text.
         */
        private List<HouseJsonBean> houseJson;

        /**
         * 单位转换使用
         */
        private transient boolean conversion;
        /**
         * Like conversion, this field is transient, so Java serialization drops it and a
         * deserialized row returns null here. This class also never links it to settleNumber or
         * settleUnit.
         */
        private transient String conversionValue;

        public String getShelves() {
            return shelves;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public String getSettleUnit() {
            return settleUnit;
        }

        public long getSettleUnitId() {
            return settleUnitId;
        }

        public void setSettleUnit(String settleUnit) {
            this.settleUnit = settleUnit;
        }

        public void setSettleUnitId(long settleUnitId) {
            this.settleUnitId = settleUnitId;
        }

        /**
         * Reflects only the last setConversion call on this instance in memory, and reads false on
         * a new or deserialized row.
         */
        public boolean isConversion() {
            return conversion;
        }

        public String getConversionValue() {
            return conversionValue;
        }

        public void setConversion(boolean conversion) {
            this.conversion = conversion;
        }

        public void setConversionValue(String conversionValue) {
            this.conversionValue = conversionValue;
        }

        public String getSettleNumberBefore() {
            return settleNumberBefore;
        }

        public void setSettleNumberBefore(String settleNumberBefore) {
            this.settleNumberBefore = settleNumberBefore;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getColor() {
            return color;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public String getInNumber() {
            return inNumber;
        }

        public String getInTotal() {
            return inTotal;
        }

        public String getName() {
            return name;
        }

        public String getOtherAmount() {
            return otherAmount;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getOutTotal() {
            return outTotal;
        }

        public String getProAmount() {
            return proAmount;
        }

        public String getProPrice() {
            return proPrice;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public List<ValueJsonBean> getValueJson() {
            return valueJson;
        }

        public List<DeliveryJsonBean> getDeliveryJson() {
            return deliveryJson;
        }

        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public void setInNumber(String inNumber) {
            this.inNumber = inNumber;
        }

        public void setInTotal(String inTotal) {
            this.inTotal = inTotal;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOtherAmount(String otherAmount) {
            this.otherAmount = otherAmount;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setOutTotal(String outTotal) {
            this.outTotal = outTotal;
        }

        public void setProAmount(String proAmount) {
            this.proAmount = proAmount;
        }

        public void setProPrice(String proPrice) {
            this.proPrice = proPrice;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public void setValueJson(List<ValueJsonBean> valueJson) {
            this.valueJson = valueJson;
        }

        public void setDeliveryJson(List<DeliveryJsonBean> deliveryJson) {
            this.deliveryJson = deliveryJson;
        }

        public void setHouseJson(List<HouseJsonBean> houseJson) {
            this.houseJson = houseJson;
        }

        /**
         * Three text fields per entry. No check ties the entry totals to the row's inTotal or
         * outTotal, so any sum must be recomputed by the caller.
         */
        public static class ValueJsonBean implements Serializable {

            private String pinNumber;
            private String total;
            private String value;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public String getValue() {
                return value;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same shape as ValueJsonBean, but kept as its own type for the deliveryJson list;
         * converting between the two means copying field by field.
         */
        public static class DeliveryJsonBean implements Serializable {

            private String pinNumber;
            private String total;
            private String value;

            public String getPinNumber() {
                return pinNumber;
            }

            public String getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * The only nested type in a row that holds primitive ids. An entry built without calling
         * setPrhId or setStockId reports 0 for them.
         */
        public static class HouseJsonBean implements Serializable {

            private String number;
            private long prhId;
            private long stockId;
            private String total;

            public String getNumber() {
                return number;
            }

            public long getPrhId() {
                return prhId;
            }

            public long getStockId() {
                return stockId;
            }

            public String getTotal() {
                return total;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPrhId(long prhId) {
                this.prhId = prhId;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
}
