/*
 * Holds one rework receipt's detail as a tree of plain beans. The tree has one header object and a
 * list of collected rows, and each row leads into two nested branches, one two levels deep and one
 * four levels deep. Every class only stores what its setters receive and returns it from its
 * getter, with no parsing, checks or derived values. All nested classes implement Serializable
 * because Java serialization of the root walks every reachable object, and one object without it
 * makes writing fail with NotSerializableException. No serialVersionUID is declared, so the JVM
 * derives one from each class's shape, and any field change alters it.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the detail tree. Both fields start null, so a caller that reads either one before its
 * setter runs gets null rather than an empty list or an empty header.
 */
public class ReworkReceiptDetailEntity implements Serializable {

    /**
     * The list reference passed to setCollectJson is stored as is. Later changes made through that
     * reference, or through the one returned by getCollectJson, are visible in this entity too.
     */
    private List<CollectJsonBean> collectJson;
    /**
     * A single header object for the whole receipt, unlike collectJson, which holds one entry per
     * row.
     */
    private ProductionReworkCollectBean productionReworkCollect;

    /**
     * Returns the stored reference, or null if setCollectJson was never called, so callers must
     * check for null before iterating.
     */
    public List<CollectJsonBean> getCollectJson() {
        return collectJson;
    }

    public ProductionReworkCollectBean getProductionReworkCollect() {
        return productionReworkCollect;
    }

    public void setCollectJson(List<CollectJsonBean> collectJson) {
        this.collectJson = collectJson;
    }

    /**
     * Overwrites the header without copying or checking it; passing null simply clears it.
     */
    public void setProductionReworkCollect(ProductionReworkCollectBean productionReworkCollect) {
        this.productionReworkCollect = productionReworkCollect;
    }

    /**
     * One collected row. Every scalar field is a String, including ones whose values look numeric,
     * so an unset field reads as null rather than 0. A value set as "12.5" stays text until some
     * caller parses it.
     */
    public static class CollectJsonBean implements Serializable {
        private String batchNum;
        private String collectBatchNum;
        private String colorNum;
        private String deliveryNumber;
        private String inNumber;
        /**
         * inTotal, total and the per-batch totals further down are stored separately. Nothing here
         * sums the batches into the row or keeps these values in agreement, so a caller that
         * changes one must recompute and set the others itself.
         */
        private String inTotal;
        private String otherAmount;
        private String proAmount;
        private String proNum;
        private String proPrice;
        private String productColorName;
        private String productName;
        private String settleNumber;
        private String total;
        private String unitName;
        /**
         * The name value also appears on each batch and each entry below. The three levels are
         * independent fields, so setting one level never touches another.
         */
        private String value;
        /**
         * batchArray and reworkArray are unrelated lists. The first leads to BatchArrayBean
         * entries, and the second goes through ReworkArrayBean and ColorArrayBean down to
         * BatchArrBean entries.
         */
        private List<BatchArrayBean> batchArray;
        private List<ReworkArrayBean> reworkArray;

        public List<BatchArrayBean> getBatchArray() {
            return batchArray;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public String getCollectBatchNum() {
            return collectBatchNum;
        }

        public String getColorNum() {
            return colorNum;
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

        public String getOtherAmount() {
            return otherAmount;
        }

        public String getProAmount() {
            return proAmount;
        }

        public String getProNum() {
            return proNum;
        }

        public String getProPrice() {
            return proPrice;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * Returns null when no rework list was set, even if batchArray is populated; the two
         * branches are read and filled on their own.
         */
        public List<ReworkArrayBean> getReworkArray() {
            return reworkArray;
        }

        public String getSettleNumber() {
            return settleNumber;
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

        /**
         * Replaces the whole batch list, because there is no method that adds a single batch. To
         * add one, a caller must change the returned list, if its implementation allows that, or
         * build and set a new list.
         */
        public void setBatchArray(List<BatchArrayBean> batchArray) {
            this.batchArray = batchArray;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public void setCollectBatchNum(String collectBatchNum) {
            this.collectBatchNum = collectBatchNum;
        }

        public void setColorNum(String colorNum) {
            this.colorNum = colorNum;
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

        public void setOtherAmount(String otherAmount) {
            this.otherAmount = otherAmount;
        }

        public void setProAmount(String proAmount) {
            this.proAmount = proAmount;
        }

        public void setProNum(String proNum) {
            this.proNum = proNum;
        }

        public void setProPrice(String proPrice) {
            this.proPrice = proPrice;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setReworkArray(List<ReworkArrayBean> reworkArray) {
            this.reworkArray = reworkArray;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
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
         * Batch level of the first branch: a batchNumber, its own total and value as text, and the
         * entries that belong to this batch.
         */
        public static class BatchArrayBean implements Serializable {
            private String batchNumber;
            private String total;
            private String value;
            /**
             * Entries use ValueListBean, which has only three fields. It is a different type from
             * ValueListBeanX under the rework branch, so a list of one type cannot be assigned
             * where the other is expected.
             */
            private List<ValueListBean> valueList;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            public List<ValueListBean> getValueList() {
                return valueList;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setValueList(List<ValueListBean> valueList) {
                this.valueList = valueList;
            }

            /**
             * Innermost entry of the batch branch. Like its parents, it keeps pinNumber, total and
             * value as plain text and does not check that they parse.
             */
            public static class ValueListBean implements Serializable {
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

        /**
         * Rework branch of a row. It has its own productName and unitName, separate from the row's
         * fields of the same names, plus a list of per-color groups, and setting either level
         * leaves the other unchanged.
         */
        public static class ReworkArrayBean implements Serializable {
            private List<ColorArrayBean> colorArray;
            private String productName;
            private String unitName;

            /**
             * Null until setColorArray is called; an empty list and an unset one are different
             * states that callers may need to tell apart.
             */
            public List<ColorArrayBean> getColorArray() {
                return colorArray;
            }

            public String getProductName() {
                return productName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setColorArray(List<ColorArrayBean> colorArray) {
                this.colorArray = colorArray;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            /**
             * Groups batches under a colorName, making the branch depth row, rework entry, color,
             * batch, entry. Nothing stops two groups in one list from sharing a colorName.
             */
            public static class ColorArrayBean implements Serializable {
                private List<BatchArrBean> batchArr;
                private String colorName;

                public List<BatchArrBean> getBatchArr() {
                    return batchArr;
                }

                public String getColorName() {
                    return colorName;
                }

                public void setBatchArr(List<BatchArrBean> batchArr) {
                    this.batchArr = batchArr;
                }

                public void setColorName(String colorName) {
                    this.colorName = colorName;
                }

                /**
                 * Has the same three scalar fields as BatchArrayBean but is a separate class, and
                 * its valueList holds ValueListBeanX. Code written for the batch branch therefore
                 * cannot take this branch's batches without converting them.
                 */
                public static class BatchArrBean implements Serializable {
                    private String batchNumber;
                    private String total;
                    private String value;
                    private List<ValueListBeanX> valueList;

                    public String getBatchNumber() {
                        return batchNumber;
                    }

                    public String getTotal() {
                        return total;
                    }

                    public String getValue() {
                        return value;
                    }

                    public List<ValueListBeanX> getValueList() {
                        return valueList;
                    }

                    public void setBatchNumber(String batchNumber) {
                        this.batchNumber = batchNumber;
                    }

                    public void setTotal(String total) {
                        this.total = total;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public void setValueList(List<ValueListBeanX> valueList) {
                        this.valueList = valueList;
                    }

                    /**
                     * Innermost entry of the rework branch. Besides its text fields, it carries
                     * productColorId, productId and stockId as primitive longs, so an id that was
                     * never set reads as 0 and cannot be told apart from a stored 0 by the getter
                     * alone.
                     */
                    public static class ValueListBeanX implements Serializable {
                        private String batchNumber;
                        private String number;
                        private String pinNumber;
                        private long productColorId;
                        private String productColorName;
                        private long productId;
                        private String productName;
                        private long stockId;
                        private String total;
                        private String unitName;

                        /**
                         * This entry repeats batchNumber, which its parent BatchArrBean also
                         * holds; the two are stored separately and are not compared by this class.
                         */
                        public String getBatchNumber() {
                            return batchNumber;
                        }

                        public String getNumber() {
                            return number;
                        }

                        public String getPinNumber() {
                            return pinNumber;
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

                        public long getStockId() {
                            return stockId;
                        }

                        public String getTotal() {
                            return total;
                        }

                        public String getUnitName() {
                            return unitName;
                        }

                        public void setBatchNumber(String batchNumber) {
                            this.batchNumber = batchNumber;
                        }

                        public void setNumber(String number) {
                            this.number = number;
                        }

                        public void setPinNumber(String pinNumber) {
                            this.pinNumber = pinNumber;
                        }

                        /**
                         * Takes a primitive long, so "no id" cannot be expressed here; 0 is the
                         * only value left for that meaning.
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
            }
        }
    }

    /**
     * Header of the receipt. The id fields are primitive longs and payType is an int, so each
     * defaults to 0 when unset, while the price, amount and name fields are Strings that default
     * to null.
     */
    public static class ProductionReworkCollectBean implements Serializable {
        /**
         * arrearsPrice, receivableAmount, settlePrice and trimPrice are stored independently as
         * text. No method here derives one from another, so a caller that changes one must update
         * any related ones itself.
         */
        private String arrearsPrice;
        private long bankId;
        private String bankName;
        /**
         * The date and the time are kept as two separate Strings; nothing here parses them or
         * joins them into one value.
         */
        private String createdDate;
        private String createdTime;
        private long factoryId;
        private String factoryName;
        private String factoryNo;
        private long houseId;
        private String houseName;
        private long id;
        /**
         * imgs is held as one String rather than a list, and this class does not split or
         * otherwise interpret it.
         */
        private String imgs;
        private String orderNo;
        private long paId;
        /**
         * payType is a raw int with no constants or range check here, so its setter stores any
         * value, negatives included.
         */
        private int payType;
        private String realName;
        private String receivableAmount;
        private String remark;
        private String settlePrice;
        private String trimPrice;

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        /**
         * Returns 0 when no bank id was set; bankName is a separate field and can be null at the
         * same time.
         */
        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreatedTime() {
            return createdTime;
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

        public String getOrderNo() {
            return orderNo;
        }

        public long getPaId() {
            return paId;
        }

        public int getPayType() {
            return payType;
        }

        public String getRealName() {
            return realName;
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

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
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

        /**
         * Accepts any long, including 0, which is also the value a new instance holds before setId
         * is called.
         */
        public void setId(long id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPaId(long paId) {
            this.paId = paId;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setRealName(String realName) {
            this.realName = realName;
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
}
