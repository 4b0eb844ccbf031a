/*
 * Models the detailed result of a quality inspection as a tree: one colour holds a list of
 * batches, each batch holds a list of pieces, each piece holds a list of flaws, and each flaw
 * holds a list of detail rows plus a list of image strings. Every level is a plain holder whose
 * getters hand back the stored reference, so a list obtained from a getter is the same object the
 * entity holds, and changes to it show through the entity. Counts such as checkedNum, needNum and
 * stockNum are int, while flaw counts and measured values are Strings; nothing here computes or
 * cross-checks them between levels.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QualityInspectionInfoEntity implements Serializable {

    /**
     * productColorId reads 0 if never set, which a reader cannot tell apart from a real zero id.
     */
    private long productColorId;
    private String productColorName;
    /**
     * batchJson stays null until setBatchJson is called, so callers iterating it must check for
     * null; null and an empty list are distinct states.
     */
    private List<BatchJsonBean> batchJson;

    public long getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public List<BatchJsonBean> getBatchJson() {
        return batchJson;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setBatchJson(List<BatchJsonBean> batchJson) {
        this.batchJson = batchJson;
    }

    /**
     * One batch within the colour. It is Serializable, like the outer class, so Java
     * serialization of an outer instance holding a non-empty list of these can succeed.
     */
    public static class BatchJsonBean implements Serializable {

        /**
         * Value fields such as actualValue and resultValue are text, so no arithmetic or rounding
         * is applied to them here.
         */
        private String actualValue;
        private String batchNumber;
        /**
         * checkedNum, needNum and stockNum are independent ints; nothing here enforces checkedNum
         * <= needNum or needNum <= stockNum, so 12 checked of 10 needed is stored exactly as
         * given.
         */
        private int checkedNum;
        /**
         * flawNum, flawTypeNum and flawPositionNum are Strings at batch level and again on each
         * piece; the batch values are not derived from the pieces' values.
         */
        private String flawNum;
        private String flawTypeNum;
        private String labelValue;
        private int needNum;
        private String resultValue;
        private int stockNum;
        /**
         * valueJson holds the pieces of this batch and, like batchJson above, is null until set.
         */
        private List<ValueJsonBean> valueJson;
        private String flawPositionNum;

        public String getActualValue() {
            return actualValue;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public int getCheckedNum() {
            return checkedNum;
        }

        public String getFlawNum() {
            return flawNum;
        }

        public String getFlawTypeNum() {
            return flawTypeNum;
        }

        public String getLabelValue() {
            return labelValue;
        }

        public int getNeedNum() {
            return needNum;
        }

        public String getResultValue() {
            return resultValue;
        }

        public int getStockNum() {
            return stockNum;
        }

        public List<ValueJsonBean> getValueJson() {
            return valueJson;
        }

        public String getFlawPositionNum() {
            return flawPositionNum;
        }

        public void setActualValue(String actualValue) {
            this.actualValue = actualValue;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setCheckedNum(int checkedNum) {
            this.checkedNum = checkedNum;
        }

        public void setFlawNum(String flawNum) {
            this.flawNum = flawNum;
        }

        public void setFlawTypeNum(String flawTypeNum) {
            this.flawTypeNum = flawTypeNum;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }

        public void setNeedNum(int needNum) {
            this.needNum = needNum;
        }

        public void setResultValue(String resultValue) {
            this.resultValue = resultValue;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public void setValueJson(List<ValueJsonBean> valueJson) {
            this.valueJson = valueJson;
        }

        public void setFlawPositionNum(String flawPositionNum) {
            this.flawPositionNum = flawPositionNum;
        }

        /**
         * One piece inside a batch. Like its parent, it is Serializable.
         */
        public static class ValueJsonBean implements Serializable {

            private String actualValue;
            /**
             * flawJson lists the flaws on this piece and is null until set, which is distinct from
             * an empty list.
             */
            private List<FlawJsonBean> flawJson;
            private String flawNum;
            private String flawPositionNum;
            private String flawTypeNum;
            private String labelValue;
            /**
             * pinNumber and originalPinNumber are stored separately; setting one never changes the
             * other, so any link between them must be kept by whoever sets them.
             */
            private String pinNumber;
            /**
             * total is an int here, unlike the String counts beside it.
             */
            private int total;
            private String originalPinNumber;
            /**
             * stockId defaults to 0 when never set, which cannot be told apart from a real zero
             * id.
             */
            private long stockId;
            /*是否选中*/
            private transient boolean select;

            public String getActualValue() {
                return actualValue;
            }

            public List<FlawJsonBean> getFlawJson() {
                return flawJson;
            }

            public String getFlawNum() {
                return flawNum;
            }

            public String getFlawPositionNum() {
                return flawPositionNum;
            }

            public String getFlawTypeNum() {
                return flawTypeNum;
            }

            public String getLabelValue() {
                return labelValue;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public int getTotal() {
                return total;
            }

            public long getStockId() {
                return stockId;
            }

            public void setActualValue(String actualValue) {
                this.actualValue = actualValue;
            }

            public void setFlawJson(List<FlawJsonBean> flawJson) {
                this.flawJson = flawJson;
            }

            public void setFlawNum(String flawNum) {
                this.flawNum = flawNum;
            }

            public void setFlawPositionNum(String flawPositionNum) {
                this.flawPositionNum = flawPositionNum;
            }

            public void setFlawTypeNum(String flawTypeNum) {
                this.flawTypeNum = flawTypeNum;
            }

            public void setLabelValue(String labelValue) {
                this.labelValue = labelValue;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getOriginalPinNumber() {
                return originalPinNumber;
            }

            public void setOriginalPinNumber(String originalPinNumber) {
                this.originalPinNumber = originalPinNumber;

            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            /**
             * select is transient, so Java serialization does not write it, and a deserialized
             * piece reads false here whatever it held when written.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * One flaw on a piece, with its own detail rows and image list. Serializable.
             */
            public static class FlawJsonBean implements Serializable {

                /**
                 * flawId and flawName are stored independently; nothing here looks one up from the
                 * other.
                 */
                private long flawId;
                private String flawName;
                private String remark;
                /**
                 * flawDetailJson stays null until set; each element is one detail row for this
                 * flaw.
                 */
                private List<FlawDetailJsonBean> flawDetailJson;
                /*网络图片存储空间*/
                private ArrayList<String> imgs;

                public long getFlawId() {
                    return flawId;
                }

                public String getFlawName() {
                    return flawName;
                }

                public String getRemark() {
                    return remark;
                }

                public void setFlawId(long flawId) {
                    this.flawId = flawId;
                }

                public void setFlawName(String flawName) {
                    this.flawName = flawName;
                }


                public void setRemark(String remark) {
                    this.remark = remark;
                }


                public List<FlawDetailJsonBean> getFlawDetailJson() {
                    return flawDetailJson;
                }

                public void setFlawDetailJson(List<FlawDetailJsonBean> flawDetailJson) {
                    this.flawDetailJson = flawDetailJson;
                }

                public ArrayList<String> getImgs() {
                    return imgs;
                }

                /**
                 * The parameter is typed ArrayList, not List, so a List of another kind must be
                 * copied into an ArrayList before it can be stored; the reference is kept as
                 * passed.
                 */
                public void setImgs(ArrayList<String> imgs) {
                    this.imgs = imgs;
                }

                /**
                 * One detail row of a flaw: a count and a position held as text, plus a long id
                 * that reads 0 when never set.
                 */
                public static class FlawDetailJsonBean implements Serializable {
                    private String flawNum;
                    private String flawPosition;
                    private long id;

                    public String getFlawNum() {
                        return flawNum;
                    }

                    public String getFlawPosition() {
                        return flawPosition;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setFlawNum(String flawNum) {
                        this.flawNum = flawNum;
                    }

                    public void setFlawPosition(String flawPosition) {
                        this.flawPosition = flawPosition;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }
                }
            }
        }
    }
}
