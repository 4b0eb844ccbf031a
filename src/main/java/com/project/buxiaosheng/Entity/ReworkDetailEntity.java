/*
 * Groups a rework record into a ProductionReworkBean header of string fields and a proJson list
 * that nests five levels deep: product, then color, then house, then batch, then value entries.
 * Each level is a plain bean whose list field points to the next level down. Reading one leaf
 * therefore means calling getProJson, getColorJson, getHouseJson, getBatchJson and getValueJson in
 * turn. Any of these lists is null if its setter was never called, so a walk needs a null check at
 * each level. Setters store references without copying or validation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ReworkDetailEntity implements Serializable {
    /**
     * Top of the nested tree; for example, 2 products with 3 colors each give 6 ColorJsonBean
     * entries to visit, and each of those may fan out further through its houses and batches.
     */
    private List<ProJsonBean> proJson;
    private ProductionReworkBean productionRework;

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public ProductionReworkBean getProductionRework() {
        return productionRework;
    }

    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    public void setProductionRework(ProductionReworkBean productionRework) {
        this.productionRework = productionRework;
    }

    /**
     * Header data only; every field is a String, including both createTime and createdDate, which
     * are kept apart and never compared or converted here.
     */
    public static class ProductionReworkBean {
        private String createTime;
        private String createdDate;
        private String factoryName;
        /**
         * imgs is one String, not a list, so the getter returns whatever text was set, unsplit.
         */
        private String imgs;
        private String orderNo;
        private String planNo;
        private String remark;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getImgs() {
            return imgs;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPlanNo() {
            return planNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Second level: holds the color list for one productName plus a unitName string.
     */
    public static class ProJsonBean {
        private List<ColorJsonBean> colorJson;
        private String productName;
        private String unitName;

        public List<ColorJsonBean> getColorJson() {
            return colorJson;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setColorJson(List<ColorJsonBean> colorJson) {
            this.colorJson = colorJson;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public static class ColorJsonBean {
            private List<HouseJsonBean> houseJson;
            private String productColorName;
            /**
             * total and value are both Strings kept side by side; nothing in this class ties them
             * to the entries in houseJson below.
             */
            private String total;
            private String value;

            public List<HouseJsonBean> getHouseJson() {
                return houseJson;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public String getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            public void setHouseJson(List<HouseJsonBean> houseJson) {
                this.houseJson = houseJson;
            }

            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Fourth level: one houseName with its batch list.
             */
            public static class HouseJsonBean {
                private List<BatchJsonBean> batchJson;
                private String houseName;

                public List<BatchJsonBean> getBatchJson() {
                    return batchJson;
                }

                public String getHouseName() {
                    return houseName;
                }

                public void setBatchJson(List<BatchJsonBean> batchJson) {
                    this.batchJson = batchJson;
                }

                public void setHouseName(String houseName) {
                    this.houseName = houseName;
                }

                /**
                 * Fifth level: one batchNumber with its valueJson leaves.
                 */
                public static class BatchJsonBean {
                    private String batchNumber;
                    private List<ValueJsonBean> valueJson;

                    public String getBatchNumber() {
                        return batchNumber;
                    }

                    public List<ValueJsonBean> getValueJson() {
                        return valueJson;
                    }

                    public void setBatchNumber(String batchNumber) {
                        this.batchNumber = batchNumber;
                    }

                    public void setValueJson(List<ValueJsonBean> valueJson) {
                        this.valueJson = valueJson;
                    }

                    /**
                     * Leaf of the tree: a pinNumber and value pair, both Strings, with no further
                     * list below.
                     */
                    public static class ValueJsonBean {
                        private String pinNumber;
                        private String value;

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
                }
            }
        }
    }
}
