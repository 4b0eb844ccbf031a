/*
 * Holds one record with an into-house name, an out-house name, an operator, a creation time and a
 * list of line items. Data nests in three levels: this object, then one ListBean per item, then
 * ValListBean entries each holding a batch number, a total and a value. All accessors store and
 * return values unchanged, and nothing is computed or checked. Lists stay null until their setters
 * are called.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StockConvertDetailEntity implements Serializable {

    /**
     * Primitive long; reads as 0 when never set.
     */
    private long createTime;
    private long id;
    private String intoHouseName;
    private String operator;
    private String outHouseName;

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getIntoHouseName() {
        return intoHouseName;
    }

    /**
     * Returns the list field declared further down; where a field sits in the class body does not
     * affect access.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getOperator() {
        return operator;
    }

    public String getOutHouseName() {
        return outHouseName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntoHouseName(String intoHouseName) {
        this.intoHouseName = intoHouseName;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOutHouseName(String outHouseName) {
        this.outHouseName = outHouseName;
    }

    /**
     * The reference is shared with whoever called setList, so later changes made through that
     * reference are visible through getList.
     */
    private List<ListBean> list;

    public static class ListBean {
        private long id;
        private String productColorName;
        private String productName;
        private String remark;
        /**
         * An int, so an unset value reads as 0. This class assigns no meaning to particular
         * values.
         */
        private int storageType;

        public long getId() {
            return id;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public String getRemark() {
            return remark;
        }

        public int getStorageType() {
            return storageType;
        }

        public List<ValListBean> getValList() {
            return valList;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public void setValList(List<ValListBean> valList) {
            this.valList = valList;
        }

        /**
         * Null until setValList is called; getValList then returns that same list object.
         */
        private List<ValListBean> valList;

        /**
         * Innermost level; all three fields are text, and nothing here checks that total agrees
         * with value.
         */
        public static class ValListBean {
            private String batchNumber;
            private String total;
            private String value;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getTotal() {
                return total;
            }

            public String getValue() {
                return value;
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
        }
    }
}
