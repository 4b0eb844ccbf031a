/*
 * Holds one quality record as a tree of plain mutable objects: a single QualityTestingBean header
 * and a list of ColorJsonBean entries, where each color holds BatchJsonBean entries, each batch
 * holds ValueJsonBean entries, each of those holds FlawJsonBean entries, and each flaw holds
 * FlawDetailJsonBean entries. No method computes or checks anything; every accessor reads or
 * writes exactly one field, so callers build the tree top-down through the setters and walk it
 * back through the getters. Until a setter runs, object and list fields are null and numeric
 * fields are zero, so every level of a walk has to expect both.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QualityEntity implements Serializable {

    /**
     * Header of the record; it is null until setQualityTesting runs, so any read of its fields
     * through getQualityTesting needs a null check first.
     */
    private QualityTestingBean qualityTesting;
    /**
     * Color entries in the order the caller supplied; the setter stores the given list reference
     * without copying, so later changes through either the caller's reference or getColorJson show
     * up here.
     */
    private List<ColorJsonBean> colorJson;

    public QualityTestingBean getQualityTesting() {
        return qualityTesting;
    }

    public void setQualityTesting(QualityTestingBean qualityTesting) {
        this.qualityTesting = qualityTesting;
    }

    /**
     * Returns the stored list itself, or null when it was never set, so an absent list and an
     * empty one stay distinguishable to the caller.
     */
    public List<ColorJsonBean> getColorJson() {
        return colorJson;
    }

    public void setColorJson(List<ColorJsonBean> colorJson) {
        this.colorJson = colorJson;
    }

    /**
     * Flat header of ids and text with no nested lists; its long and int fields read 0 when never
     * set, which cannot be told apart from a real zero, and its String fields read null.
     */
    public static class QualityTestingBean {

        /**
         * Ids are long rather than int, so values beyond the int range are kept without overflow.
         */
        private long businessId;
        private String houseName;
        private long companyId;
        private String unitName;
        private long houseId;
        /**
         * Images are held as one String rather than a list, so splitting it into separate entries
         * is left to whoever reads it.
         */
        private String imgs;
        /**
         * Kept as a raw int with no range check; any value passed to setQualityType is stored
         * unchanged.
         */
        private int qualityType;
        private String requirement;
        private long id;
        private long productId;
        /**
         * Free text stored as given; nothing here ties it to the counts or results further down
         * the tree.
         */
        private String results;
        private String realName;
        private String productName;

        public long getBusinessId() {
            return businessId;
        }

        public void setBusinessId(long businessId) {
            this.businessId = businessId;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public long getHouseId() {
            return houseId;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public int getQualityType() {
            return qualityType;
        }

        public void setQualityType(int qualityType) {
            this.qualityType = qualityType;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getResults() {
            return results;
        }

        public void setResults(String results) {
            this.results = results;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * Groups batches under one color keyed by productColorId; unlike the color entry in
     * QualityInspectionDetailEntity it has no count or result fields of its own, so any per-color
     * figure has to come from its batches.
     */
    public static class ColorJsonBean {

        private long productColorId;
        private String productColorName;
        /**
         * Null until set and returned by reference, so adding to the returned list adds batches to
         * this color.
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

        public List<BatchJsonBean> getBatchJson() {
            return batchJson;
        }

        public void setBatchJson(List<BatchJsonBean> batchJson) {
            this.batchJson = batchJson;
        }

        /**
         * One batch under a color: checkedNum, needNum and stockNum are ints, while flawNum,
         * flawTypeNum and flawPositionNum are Strings, so arithmetic across them needs the String
         * ones parsed first. No relation among the int counts is enforced, so for example
         * checkedNum 12 with needNum 10 is stored as is.
         */
        public static class BatchJsonBean {

            private String labelValue;
            /**
             * The int setters take any value, negatives included; a count that was never set reads
             * 0.
             */
            private int checkedNum;
            private String batchNumber;
            private String flawNum;
            private int needNum;
            private int stockNum;
            private String actualValue;
            private String flawTypeNum;
            private String flawPositionNum;
            /**
             * Value entries for this batch; null until set, stored and returned by reference.
             */
            private List<ValueJsonBean> valueJson;
            /**
             * Stored as a String beside the counts, and never derived from them by this class.
             */
            private String resultValue;

            public String getLabelValue() {
                return labelValue;
            }

            public void setLabelValue(String labelValue) {
                this.labelValue = labelValue;
            }

            public int getCheckedNum() {
                return checkedNum;
            }

            public void setCheckedNum(int checkedNum) {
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

            public int getNeedNum() {
                return needNum;
            }

            public void setNeedNum(int needNum) {
                this.needNum = needNum;
            }

            public int getStockNum() {
                return stockNum;
            }

            public void setStockNum(int stockNum) {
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

            public List<ValueJsonBean> getValueJson() {
                return valueJson;
            }

            public void setValueJson(List<ValueJsonBean> valueJson) {
                this.valueJson = valueJson;
            }

            public String getResultValue() {
                return resultValue;
            }

            public void setResultValue(String resultValue) {
                this.resultValue = resultValue;
            }

            /**
             * One entry under a batch; pinNumber stays a String, so leading zeros and non-digit
             * text survive exactly as set, while stockId is a long that reads 0 when unset.
             */
            public static class ValueJsonBean {

                private String labelValue;
                private String actualValue;
                private String pinNumber;
                private String flawTypeNum;
                /**
                 * This flawNum is independent of the batch's flawNum and of each detail's flawNum;
                 * setting one never updates the others, so totals at the upper levels are only as
                 * consistent as the caller keeps them.
                 */
                private String flawNum;
                private long stockId;
                /**
                 * Flaws recorded against this entry; null until set, shared by reference with
                 * whoever set it.
                 */
                private List<FlawJsonBean> flawJson;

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

                public long getStockId() {
                    return stockId;
                }

                public void setStockId(long stockId) {
                    this.stockId = stockId;
                }

                public List<FlawJsonBean> getFlawJson() {
                    return flawJson;
                }

                public void setFlawJson(List<FlawJsonBean> flawJson) {
                    this.flawJson = flawJson;
                }

                /**
                 * A flaw on one value entry, identified by flawId; its imgs String is separate
                 * from the header's imgs, so images at the two levels are set and read
                 * independently.
                 */
                public static class FlawJsonBean {

                    private long flawId;
                    private String imgs;
                    private String remark;
                    private String flawName;
                    private List<FlawDetailJsonBean> flawDetailJson;

                    public long getFlawId() {
                        return flawId;
                    }

                    public void setFlawId(long flawId) {
                        this.flawId = flawId;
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

                    public List<FlawDetailJsonBean> getFlawDetailJson() {
                        return flawDetailJson;
                    }

                    public void setFlawDetailJson(List<FlawDetailJsonBean> flawDetailJson) {
                        this.flawDetailJson = flawDetailJson;
                    }

                    /**
                     * Leaf of the tree: an id plus flawNum and flawPosition strings, with no
                     * further list beneath it.
                     */
                    public static class FlawDetailJsonBean {

                        private long id;
                        private String flawNum;
                        private String flawPosition;

                        public long getId() {
                            return id;
                        }

                        public void setId(long id) {
                            this.id = id;
                        }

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
        }
    }
}
