/*
 * Holds one color-batch pair as a flat record, with the color id and name beside the batch counts
 * and text, and a values list that nests ValuesBean entries, each with FlawsBean entries, each
 * with FlawDetailsBean entries. Every method is a single-field getter or setter, so the object
 * only carries what callers put in. Every nested class declares Serializable, so the whole tree
 * goes through Java serialization provided the list objects placed in it are serializable too.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QualityInspectionDataEntity implements Serializable {

    /**
     * Batch text is kept as a String, so leading zeros and letters are preserved exactly as set.
     */
    private String batchNumber;
    private String productColorName;
    private int stockNum;
    private String flawTypeNum;
    /**
     * Result text is stored as given; nothing here derives it from the counts or the flaws below.
     */
    private String resultValue;
    private String actualValue;
    /**
     * Color id sits at the same level as batchNumber, so one object stands for one color and one
     * batch; it reads 0 when never set.
     */
    private long productColorId;
    private String flawNum;
    private String flawPositionNum;
    /**
     * Counts are ints here, matching QualityEntity's batch but not QualityInspectionDetailEntity,
     * where the same names are Strings; copying between those needs parsing, and Integer.parseInt
     * throws NumberFormatException on null or non-digit text.
     */
    private int needNum;
    private int checkedNum;
    private String labelValue;
    /**
     * Null until setValues runs; the setter keeps the caller's list reference, so later edits to
     * that list appear here.
     */
    private List<ValuesBean> values;

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getFlawTypeNum() {
        return flawTypeNum;
    }

    public void setFlawTypeNum(String flawTypeNum) {
        this.flawTypeNum = flawTypeNum;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public String getFlawNum() {
        return flawNum;
    }

    public void setFlawNum(String flawNum) {
        this.flawNum = flawNum;
    }

    public String getFlawPositionNum() {
        return flawPositionNum;
    }

    public void setFlawPositionNum(String flawPositionNum) {
        this.flawPositionNum = flawPositionNum;
    }

    public int getNeedNum() {
        return needNum;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * Same fields as QualityEntity's ValueJsonBean, but the flaw list is named flaws, so any
     * mapping between the two has to pair the names by hand.
     */
    public static class ValuesBean implements Serializable {

        private String labelValue;
        private String pinNumber;
        private String actualValue;
        /**
         * Reads 0 when unset, which is indistinguishable from a stored id of 0.
         */
        private long stockId;
        private String flawTypeNum;
        private String flawNum;
        /**
         * Null until set; stored and returned by reference.
         */
        private List<FlawsBean> flaws;

        public String getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public String getActualValue() {
            return actualValue;
        }

        public void setActualValue(String actualValue) {
            this.actualValue = actualValue;
        }

        public long getStockId() {
            return stockId;
        }

        public void setStockId(long stockId) {
            this.stockId = stockId;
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

        public List<FlawsBean> getFlaws() {
            return flaws;
        }

        public void setFlaws(List<FlawsBean> flaws) {
            this.flaws = flaws;
        }

        /**
         * A flaw on one value entry with flawId, name, remark and an imgs String; its detail list
         * is null until setFlawDetails runs.
         */
        public static class FlawsBean implements Serializable {

            private long flawId;
            private String remark;
            private String flawName;
            private String imgs;
            private List<FlawDetailsBean> flawDetails;

            public long getFlawId() {
                return flawId;
            }

            public void setFlawId(long flawId) {
                this.flawId = flawId;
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

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public List<FlawDetailsBean> getFlawDetails() {
                return flawDetails;
            }

            public void setFlawDetails(List<FlawDetailsBean> flawDetails) {
                this.flawDetails = flawDetails;
            }

            /**
             * Leaf holding only flawNum and flawPosition, with no id unlike QualityEntity's
             * FlawDetailJsonBean, so details here are told apart only by content or list position.
             */
            public static class FlawDetailsBean implements Serializable {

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
}
