/*
 * Carries one rework collect record: a ProductionReworkCollectBean header with id, bank, factory,
 * house and money fields, and a list of ProductionReworkCollectItemsBean items, one per product
 * and color. Each item holds DetailListBean rows, and each row carries three lists, houseJson,
 * deliveryJson and valueJson, of small beans that each hold a prhId. Every class is a passive
 * holder: setters store references as given, and getters return those same references, so changes
 * to a returned list alter the entity. A reader walks getProductionReworkCollectItems, then
 * getDetailList, then the list it needs, checking each for null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable root that pairs one collect header with its item list; the nested beans
 * implement Serializable as well.
 */
public class ReworkReceiptApprovalDetailEntity implements Serializable {
    /**
     * Null until set; a caller reading header fields must check it first, since the getter returns
     * it as is.
     */
    private ProductionReworkCollectBean productionReworkCollect;
    /**
     * An empty list and a null list are both possible and distinct here, because nothing in this
     * class creates a default list.
     */
    private List<ProductionReworkCollectItemsBean> productionReworkCollectItems;

    public ProductionReworkCollectBean getProductionReworkCollect() {
        return productionReworkCollect;
    }

    public List<ProductionReworkCollectItemsBean> getProductionReworkCollectItems() {
        return productionReworkCollectItems;
    }

    public void setProductionReworkCollect(ProductionReworkCollectBean productionReworkCollect) {
        this.productionReworkCollect = productionReworkCollect;
    }

    public void setProductionReworkCollectItems(List<ProductionReworkCollectItemsBean> productionReworkCollectItems) {
        this.productionReworkCollectItems = productionReworkCollectItems;
    }

    /**
     * Header of the record. Ids are longs and default to 0 when absent, while amounts are Strings
     * and default to null.
     */
    public static class ProductionReworkCollectBean implements Serializable {
        /**
         * arrearsPrice, receivableAmount, settlePrice and trimPrice are held as text. No relation
         * among them is computed or checked in this class, so any total must be worked out by the
         * caller after parsing each one.
         */
        private String arrearsPrice;
        /**
         * bankId and bankName are set separately and never kept in step by this class; factoryId
         * with factoryName and houseId with houseName follow the same pattern.
         */
        private long bankId;
        private String bankName;
        private long factoryId;
        private String factoryName;
        /**
         * factoryNo is text, separate from the numeric factoryId.
         */
        private String factoryNo;
        private long houseId;
        private String houseName;
        /**
         * Id of this header; reads 0 when never set.
         */
        private long id;
        private String imgs;
        private long paId;
        /**
         * payType is an int whose values the class does not define; any int, including negatives,
         * is stored.
         */
        private int payType;
        private String receivableAmount;
        private String remark;
        private String settlePrice;
        private String trimPrice;

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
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

        public long getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public long getPaId() {
            return paId;
        }

        public int getPayType() {
            return payType;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettlePrice() {
            return settlePrice;
        }

        public String getTrimPrice() {
            return trimPrice;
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

        public void setId(long id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setPaId(long paId) {
            this.paId = paId;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setReceivableAmount(String receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettlePrice(String settlePrice) {
            this.settlePrice = settlePrice;
        }

        public void setTrimPrice(String trimPrice) {
            this.trimPrice = trimPrice;
        }
    }

    /**
     * One item per product and color pair: productId and productColorId identify it by number, the
     * name fields carry text, and detailList holds its rows.
     */
    public static class ProductionReworkCollectItemsBean implements Serializable {
        private List<DetailListBean> detailList;
        /**
         * prcId is a String while the other ids here are longs, so it defaults to null rather than
         * 0 and must be compared with equals, not ==.
         */
        private String prcId;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String unitName;

        /**
         * Returns the stored list itself, so adding a row through the result changes this item.
         */
        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public String getPrcId() {
            return prcId;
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

        public void setPrcId(String prcId) {
            this.prcId = prcId;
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
         * One detail row. Quantities such as inNumber, outNumber, deliveryNumber and settleNumber,
         * and money fields such as proPrice, proAmount and otherAmount, are all Strings with no
         * checks. Non-numeric text is stored without complaint and only fails when the caller
         * parses it.
         */
        public static class DetailListBean implements Serializable {
            private String batchNumber;
            private String color;
            /**
             * Three lists hang off each row: deliveryJson, houseJson and valueJson. Their lengths
             * are independent, and nothing links entries across them except the prhId each element
             * carries.
             */
            private List<DeliveryJsonBean> deliveryJson;
            private String deliveryNumber;
            private List<HouseJsonBean> houseJson;
            private String inNumber;
            private String inTotal;
            private String name;
            private String otherAmount;
            private String outNumber;
            private String outTotal;
            private String proAmount;
            private String proPrice;
            /**
             * settleNumber and settleUnit are text while settleUnitId is a long; the three are set
             * independently.
             */
            private String settleNumber;
            private String settleUnit;
            private long settleUnitId;
            /**
             * shelves is one String, not a list.
             */
            private String shelves;
            private List<ValueJsonBean> valueJson;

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

            public String getSettleUnit() {
                return settleUnit;
            }

            public long getSettleUnitId() {
                return settleUnitId;
            }

            public String getShelves() {
                return shelves;
            }

            public List<ValueJsonBean> getValueJson() {
                return valueJson;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setColor(String color) {
                this.color = color;
            }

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

            public void setSettleUnit(String settleUnit) {
                this.settleUnit = settleUnit;
            }

            public void setSettleUnitId(long settleUnitId) {
                this.settleUnitId = settleUnitId;
            }

            public void setShelves(String shelves) {
                this.shelves = shelves;
            }

            public void setValueJson(List<ValueJsonBean> valueJson) {
                this.valueJson = valueJson;
            }

            /**
             * Element of houseJson: ties a stockId and a prhId to number, pinNumber and total
             * strings.
             */
            public static class HouseJsonBean implements Serializable {
                private String number;
                private String pinNumber;
                private long prhId;
                private long stockId;
                private String total;

                public String getNumber() {
                    return number;
                }

                public String getPinNumber() {
                    return pinNumber;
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

                public void setPinNumber(String pinNumber) {
                    this.pinNumber = pinNumber;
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
             * Element of deliveryJson. Its four fields match those of ValueJsonBean exactly, but
             * the two are distinct types, so a List<DeliveryJsonBean> can't be assigned to a
             * List<ValueJsonBean>. Copying between them means building new objects field by field.
             */
            public static class DeliveryJsonBean implements Serializable {
                private String pinNumber;
                private long prhId;
                private String total;
                private String value;

                public String getPinNumber() {
                    return pinNumber;
                }

                public long getPrhId() {
                    return prhId;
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

                public void setPrhId(long prhId) {
                    this.prhId = prhId;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Element of valueJson; it has the same fields as DeliveryJsonBean but is kept as a
             * separate type.
             */
            public static class ValueJsonBean implements Serializable {
                private String pinNumber;
                /**
                 * prhId is a long and reads 0 when unset, so an element whose prhId is 0 can't be
                 * told apart from one never given an id.
                 */
                private long prhId;
                private String total;
                private String value;

                public String getPinNumber() {
                    return pinNumber;
                }

                public long getPrhId() {
                    return prhId;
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

                public void setPrhId(long prhId) {
                    this.prhId = prhId;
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
}
