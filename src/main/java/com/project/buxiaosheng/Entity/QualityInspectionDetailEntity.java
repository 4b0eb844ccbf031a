/*
 * Holds one quality record as a tree: a QualityTestingBean header that adds created and
 * last-updated dates and a remark, and a list of colors, each with batches, each with value
 * entries, each with flaws and flaw details. Counts that are ints in QualityEntity are Strings
 * here at both color and batch level, so readers parse them before any arithmetic and must allow
 * for null or non-numeric text. Every accessor reads or writes one field, and every nested class
 * declares Serializable. The one member outside this shape is a transient boolean on each batch,
 * which Java serialization leaves out.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QualityInspectionDetailEntity implements Serializable {

    /**
     * Null until setQualityTesting runs, so readers check it before touching header fields.
     */
    private QualityTestingBean qualityTesting;
    /**
     * Kept by reference as given; null and empty lists stay distinct.
     */
    private List<ColorJsonBean> colorJson;

    public QualityTestingBean getQualityTesting() {
        return qualityTesting;
    }

    public void setQualityTesting(QualityTestingBean qualityTesting) {
        this.qualityTesting = qualityTesting;
    }

    public List<ColorJsonBean> getColorJson() {
        return colorJson;
    }

    public void setColorJson(List<ColorJsonBean> colorJson) {
        this.colorJson = colorJson;
    }

    /**
     * Header that mirrors QualityEntity's header plus createdDate, lastUpdatedDate and remark; ids
     * are long and read 0 when unset.
     */
    public static class QualityTestingBean implements Serializable {

        /**
         * Dates are plain Strings, so no parsing, validation or time zone handling happens here
         * and the format is whatever the setter received.
         */
        private String createdDate;
        private String lastUpdatedDate;
        /**
         * One String for images rather than a list; splitting it is left to the reader.
         */
        private String imgs;
        private String realName;
        /**
         * Record id; reads 0 when never set, like businessId, productId and houseId.
         */
        private long id;
        private String requirement;
        private long businessId;
        /**
         * Raw int with no range check; any value is stored unchanged.
         */
        private int qualityType;
        private String unitName;
        private String results;
        private String productName;
        /**
         * Header-level remark, separate from the remark on each flaw; setting one leaves the other
         * untouched.
         */
        private String remark;
        private String houseName;
        private long productId;
        private long houseId;

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public long getBusinessId() {
            return businessId;
        }

        public void setBusinessId(long businessId) {
            this.businessId = businessId;
        }

        public int getQualityType() {
            return qualityType;
        }

        public void setQualityType(int qualityType) {
            this.qualityType = qualityType;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getResults() {
            return results;
        }

        public void setResults(String results) {
            this.results = results;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public long getHouseId() {
            return houseId;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }
    }

    /**
     * Unlike the color entry in QualityEntity, this one carries the same count and result fields
     * as a batch, so a color-level summary sits beside its batches; nothing here keeps the two in
     * step, so a color's flawNum need not equal the sum over its batches.
     */
    public static class ColorJsonBean implements Serializable {

        private long productColorId;
        private String productColorName;
        private String resultValue;
        private String labelValue;
        /**
         * Counts are Strings: a caller reading "12" calls Integer.parseInt to get 12, and null or
         * non-digit text there throws NumberFormatException, so parsing needs a guard.
         */
        private String checkedNum;
        private String flawNum;
        /**
         * needNum and stockNum are Strings like checkedNum, so comparing them as numbers needs
         * both parsed; compared as text, "9" sorts after "10".
         */
        private String needNum;
        private String stockNum;
        private String actualValue;
        private String flawTypeNum;
        private String flawPositionNum;
        /**
         * Batches for this color; null until set, stored and returned by reference.
         */
        private List<BatchJsonBean> batchJson;

        public long getProductColorId() {
            return productColorId;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public String getResultValue() {
            return resultValue;
        }

        public void setResultValue(String resultValue) {
            this.resultValue = resultValue;
        }

        public String getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }

        public String getCheckedNum() {
            return checkedNum;
        }

        public void setCheckedNum(String checkedNum) {
            this.checkedNum = checkedNum;
        }

        public String getFlawNum() {
            return flawNum;
        }

        public void setFlawNum(String flawNum) {
            this.flawNum = flawNum;
        }

        public String getNeedNum() {
            return needNum;
        }

        public void setNeedNum(String needNum) {
            this.needNum = needNum;
        }

        public String getStockNum() {
            return stockNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        public String getActualValue() {
            return actualValue;
        }

        public void setActualValue(String actualValue) {
            this.actualValue = actualValue;
        }

        public String getFlawTypeNum() {
            return flawTypeNum;
        }

        public void setFlawTypeNum(String flawTypeNum) {
            this.flawTypeNum = flawTypeNum;
        }

        public String getFlawPositionNum() {
            return flawPositionNum;
        }

        public void setFlawPositionNum(String flawPositionNum) {
            this.flawPositionNum = flawPositionNum;
        }

        public List<BatchJsonBean> getBatchJson() {
            return batchJson;
        }

        public void setBatchJson(List<BatchJsonBean> batchJson) {
            this.batchJson = batchJson;
        }

        /**
         * One batch under a color with every count as a String, matching the color level; it also
         * holds the transient flag declared at the end of the class.
         */
        public static class BatchJsonBean implements Serializable {

            private String labelValue;
            /**
             * String counts like the color level; converting "5" with Integer.parseInt gives 5,
             * while a null value there throws, so unset batches need a check.
             */
            private String checkedNum;
            /**
             * Batch text as a String, so leading zeros survive exactly as set.
             */
            private String batchNumber;
            private String flawNum;
            private String needNum;
            private String stockNum;
            private String actualValue;
            private String flawTypeNum;
            private String flawPositionNum;
            /**
             * Result text stored as given, never computed from the counts or flaws here.
             */
            private String resultValue;
            /**
             * Value entries for this batch; null until setValueJson runs.
             */
            private List<ValueJsonBean> valueJson;

            public String getLabelValue() {
                return labelValue;
            }

            public void setLabelValue(String labelValue) {
                this.labelValue = labelValue;
            }

            public String getCheckedNum() {
                return checkedNum;
            }

            public void setCheckedNum(String checkedNum) {
                this.checkedNum = checkedNum;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public String getFlawNum() {
                return flawNum;
            }

            public void setFlawNum(String flawNum) {
                this.flawNum = flawNum;
            }

            public String getNeedNum() {
                return needNum;
            }

            public void setNeedNum(String needNum) {
                this.needNum = needNum;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public String getActualValue() {
                return actualValue;
            }

            public void setActualValue(String actualValue) {
                this.actualValue = actualValue;
            }

            public String getFlawTypeNum() {
                return flawTypeNum;
            }

            public void setFlawTypeNum(String flawTypeNum) {
                this.flawTypeNum = flawTypeNum;
            }

            public String getFlawPositionNum() {
                return flawPositionNum;
            }

            public void setFlawPositionNum(String flawPositionNum) {
                this.flawPositionNum = flawPositionNum;
            }

            public String getResultValue() {
                return resultValue;
            }

            public void setResultValue(String resultValue) {
                this.resultValue = resultValue;
            }

            public List<ValueJsonBean> getValueJson() {
                return valueJson;
            }

            public void setValueJson(List<ValueJsonBean> valueJson) {
                this.valueJson = valueJson;
            }

            /**
             * Compared with the value entries of the other two entities, this one adds
             * flawPositionNum, positionDetail and originalPinNumber and has no stockId, so data
             * moved in from those types leaves the three extra fields null unless set separately.
             */
            public static class ValueJsonBean implements Serializable {

                private String labelValue;
                private String actualValue;
                /**
                 * pinNumber stays a String, so leading zeros and non-digit text survive as set.
                 */
                private String pinNumber;
                private String flawTypeNum;
                private String flawNum;
                private String flawPositionNum;
                /**
                 * Free text kept beside the flawPositionNum count; nothing ties one to the other.
                 */
                private String positionDetail;
                /**
                 * Separate String from pinNumber; setting either never changes the other, so both
                 * are kept as the caller set them.
                 */
                private String originalPinNumber;


                /**
                 * Flaws on this entry; null until set and shared by reference.
                 */
                private List<FlawJsonBean> flawJson;

                public String getPositionDetail() {
                    return positionDetail;
                }

                public void setPositionDetail(String positionDetail) {
                    this.positionDetail = positionDetail;
                }

                public String getOriginalPinNumber() {
                    return originalPinNumber;
                }

                public void setOriginalPinNumber(String originalPinNumber) {
                    this.originalPinNumber = originalPinNumber;
                }

                public String getFlawPositionNum() {
                    return flawPositionNum;
                }

                public void setFlawPositionNum(String flawPositionNum) {
                    this.flawPositionNum = flawPositionNum;
                }

                public String getLabelValue() {
                    return labelValue;
                }

                public void setLabelValue(String labelValue) {
                    this.labelValue = labelValue;
                }

                public String getActualValue() {
                    return actualValue;
                }

                public void setActualValue(String actualValue) {
                    this.actualValue = actualValue;
                }

                public String getPinNumber() {
                    return pinNumber;
                }

                public void setPinNumber(String pinNumber) {
                    this.pinNumber = pinNumber;
                }

                public String getFlawTypeNum() {
                    return flawTypeNum;
                }

                public void setFlawTypeNum(String flawTypeNum) {
                    this.flawTypeNum = flawTypeNum;
                }

                public String getFlawNum() {
                    return flawNum;
                }

                public void setFlawNum(String flawNum) {
                    this.flawNum = flawNum;
                }

                public List<FlawJsonBean> getFlawJson() {
                    return flawJson;
                }

                public void setFlawJson(List<FlawJsonBean> flawJson) {
                    this.flawJson = flawJson;
                }

                /**
                 * Carries no flawId, unlike the flaw entries in the other two entities, so flaws
                 * here are known only by name, remark, images and list position.
                 */
                public static class FlawJsonBean implements Serializable {

                    /**
                     * Flaw-level images as one String, separate from the header's imgs.
                     */
                    private String imgs;
                    private String remark;
                    private String flawName;
                    /**
                     * Detail list for this flaw; null until set, returned by reference.
                     */
                    private List<FlawDetailJsonBean> flawDetailJson;

                    public List<FlawDetailJsonBean> getFlawDetailJson() {
                        return flawDetailJson;
                    }

                    public void setFlawDetailJson(List<FlawDetailJsonBean> flawDetailJson) {
                        this.flawDetailJson = flawDetailJson;
                    }

                    public String getImgs() {
                        return imgs;
                    }

                    public void setImgs(String imgs) {
                        this.imgs = imgs;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public String getFlawName() {
                        return flawName;
                    }

                    public void setFlawName(String flawName) {
                        this.flawName = flawName;
                    }

                    /**
                     * Leaf holding only flawNum and flawPosition strings, with no id and no
                     * further list.
                     */
                    public static class FlawDetailJsonBean implements Serializable {

                        /**
                         * This flawNum is independent of the flawNum on the value entry, batch and
                         * color above; none updates another.
                         */
                        private String flawNum;
                        private String flawPosition;

                        public String getFlawNum() {
                            return flawNum;
                        }

                        public void setFlawNum(String flawNum) {
                            this.flawNum = flawNum;
                        }

                        public String getFlawPosition() {
                            return flawPosition;
                        }

                        public void setFlawPosition(String flawPosition) {
                            this.flawPosition = flawPosition;
                        }
                    }
                }
            }

            //自己添加属性的
            private transient boolean expend;

            /**
             * Java serialization skips the transient field behind this getter, so a batch restored
             * from a stream reads false, the same as a newly built one.
             */
            public boolean isExpend() {
                return expend;
            }

            /**
             * Changes only this batch's flag; other batches, and the color above, keep their own
             * values.
             */
            public void setExpend(boolean expend) {
                this.expend = expend;
            }
        }
    }
}
