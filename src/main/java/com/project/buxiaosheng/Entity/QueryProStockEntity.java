/*
 * Represents one batch of a product in a warehouse together with its pieces. Transient flags track
 * whether the batch is expanded or checked, and whether each piece is selected, included and
 * selectable. The flags live only in memory; each setter stores its argument, and no flag change
 * spreads between the batch and its pieces. total is an int while value, reverseValue and
 * lockValue are Strings, and nothing here computes one from another.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QueryProStockEntity implements Serializable {

    private String batchNumber;
    private String houseName;
    private int total;
    private String value;
    private List<ProListBean> proList;
    private String reverseValue;
    /**
     * Transient flags are not written by Java serialization, and a Serializable class's field
     * initializers do not run on deserialization, so a batch read back has expend false even
     * though a new one starts true.
     */
    private transient boolean expend = true;//是否展开
    private transient boolean check = false;//是否选中

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getTotal() {
        return total;
    }

    public String getValue() {
        return value;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public String getReverseValue() {
        return reverseValue;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    public void setReverseValue(String reverseValue) {
        this.reverseValue = reverseValue;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public static class ProListBean implements Serializable {

        private long houseId;
        private String houseName;
        /**
         * lockValue is a String kept next to value; nothing here subtracts or compares the two.
         */
        private String lockValue;
        /**
         * pinNumber starts as an empty string rather than null for instances made with new. It is
         * not transient, so after deserialization it holds whatever was written, and
         * setPinNumber(null) still makes it null.
         */
        private String pinNumber="";
        private long stockId;
        private int total;
        private String unitName;
        private String value;
        /**
         * A new piece starts with select false and with contain and enable true. After Java
         * deserialization all three read false, because they are transient and their initializers
         * are skipped.
         */
        private transient boolean select=false;//是否选中
        private transient boolean contain=true; //是否包含
        private transient boolean enable=true;//是否可选

        public long getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getLockValue() {
            return lockValue;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public long getStockId() {
            return stockId;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getValue() {
            return value;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setLockValue(String lockValue) {
            this.lockValue = lockValue;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public void setStockId(long stockId) {
            this.stockId = stockId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isContain() {
            return contain;
        }

        public void setContain(boolean contain) {
            this.contain = contain;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
