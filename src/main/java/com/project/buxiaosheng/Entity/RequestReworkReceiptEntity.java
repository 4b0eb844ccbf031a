/*
 * Holds one rework receipt as a tree of mutable beans: a product and colour at the top, a list of
 * detail rows, and under each row three lists of small leaf beans. Each member is a plain getter
 * or setter that reads or replaces one field, with no checks, conversion or derived values, so
 * whatever a caller sets is exactly what later readers get. Lists are stored and returned as the
 * same reference, so changing a list obtained from or passed to a setter changes the entity too.
 * Only the top type declares Serializable; the nested types do not.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RequestReworkReceiptEntity implements Serializable {

    /**
     * Null until setDetailList is called, so code that iterates it has to handle null as well as
     * an empty list.
     */
    private List<DetailListBean> detailList;
    /**
     * Primitive long, so an id that was never set reads as 0 rather than null, and an unset id
     * cannot be told apart from a real id of 0.
     */
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;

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

    /**
     * Keeps the caller's list object itself, so later adds or removes on that list show up through
     * getDetailList.
     */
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

    /**
     * One detail row of the receipt. It is a static nested class, so it is built without an outer
     * instance, and nothing in it points back to the receipt that holds it.
     */
    public static class DetailListBean {

        /**
         * Every quantity, price and amount field in this row is a String, so no parsing, rounding
         * or range check happens here. Null, empty or non-numeric text is kept as given, and any
         * arithmetic has to parse the text first.
         */
        private String otherAmount;
        private String batchNumber;
        private String color;
        private String deliveryNumber;
        private String inNumber;
        private String inTotal;
        private String name;
        private String outNumber;
        private String outTotal;
        private String proAmount;
        private String proPrice;
        private String settleNumber;
        private String settleUnit;
        /**
         * The only numeric field of the row, and it is 0 when unset while its paired settleUnit
         * name is null. The two are set separately and nothing keeps them consistent.
         */
        private long settleUnitId;
        private String shelves;

        /**
         * Three child lists, each null until set. Their element types are separate classes even
         * where their fields match.
         */
        private List<DeliveryJsonBean> deliveryJson;
        private List<HouseJsonBean> houseJson;
        private List<ValueJsonBean> valueJson;

        public List<ValueJsonBean> getValueJson() {
            return valueJson;
        }

        public void setValueJson(List<ValueJsonBean> valueJson) {
            this.valueJson = valueJson;
        }

        public String getOtherAmount() {
            return otherAmount;
        }

        public void setOtherAmount(String otherAmount) {
            this.otherAmount = otherAmount;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getColor() {
            return color;
        }

        public List<DeliveryJsonBean> getDeliveryJson() {
            return deliveryJson;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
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

        public String getSettleUnit() {
            return settleUnit;
        }

        public long getSettleUnitId() {
            return settleUnitId;
        }

        public String getShelves() {
            return shelves;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Stores the caller's list itself, so later adds or removes on that list show up through
         * getDeliveryJson.
         */
        public void setDeliveryJson(List<DeliveryJsonBean> deliveryJson) {
            this.deliveryJson = deliveryJson;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public void setHouseJson(List<HouseJsonBean> houseJson) {
            this.houseJson = houseJson;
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

        public void setSettleUnit(String settleUnit) {
            this.settleUnit = settleUnit;
        }

        public void setSettleUnitId(long settleUnitId) {
            this.settleUnitId = settleUnitId;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        /**
         * Has the same three String fields as ValueJsonBean below but is a distinct type. A
         * DeliveryJsonBean cannot go into valueJson or be cast to ValueJsonBean, so moving data
         * between the two means copying it field by field.
         */
        public static class DeliveryJsonBean {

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
         * Mixes two long ids, which default to 0, with String number and total, which default to
         * null.
         */
        public static class HouseJsonBean {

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
        /**
         * Matches DeliveryJsonBean field for field, but a change to one type's fields does not
         * carry over to the other.
         */
        public static class ValueJsonBean{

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
    }
}
