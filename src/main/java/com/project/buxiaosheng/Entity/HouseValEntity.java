/*
 * Groups stock entries under one batch: a header with batch number, count, total and unit, plus a
 * list of ItemListBean rows that also keep local UI state. The select and enable flags on each row
 * and the expend flag on the header are plain booleans stored in the bean, so whatever sets them
 * must also read them back. Nothing here links a row's select to its enable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HouseValEntity implements Serializable {
    private String batcNumber;
    private List<ItemListBean> itemList;
    private String number;
    private int total;
    private String unitName;
    /**
     * expend starts true for every new HouseValEntity and changes only through setExpend.
     */
    private boolean expend = true;

    /**
     * getBatchNumber and setBatchNumber read and write the batcNumber field.
     */
    public String getBatchNumber() {
        return batcNumber;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getNumber() {
        return number;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setBatchNumber(String batcNumber) {
        this.batcNumber = batcNumber;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public static class ItemListBean {
        /**
         * flawStatus and isReduce start at 0 and are ints, not booleans; this class gives no
         * meaning to other values and stores whatever is passed in.
         */
        private int flawStatus = 0;
        private int isReduce = 0;
        private String lockValue;
        private String pinNumber;
        /**
         * stockId and total are ints while value and lockValue are strings, so a range such as the
         * sample value is kept as text and not parsed here.
         */
        private int stockId;
        private int total;
        private String value;
        /**
         * enable starts true, so a new row counts as enabled until setEnable(false) is called.
         */
        private transient boolean enable = true;//这个字段不用在网络传输，只是在本地使用
        /**
         * value : 23-30
         * lockValue : 25
         * total : 100
         */
        private boolean select;

        public int getFlawStatus() {
            return flawStatus;
        }

        public int getIsReduce() {
            return isReduce;
        }

        public String getLockValue() {
            return lockValue;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public int getStockId() {
            return stockId;
        }

        public int getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isSelect() {
            return select;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setFlawStatus(int isFlaw) {
            this.flawStatus = isFlaw;
        }

        public void setIsReduce(int isReduce) {
            this.isReduce = isReduce;
        }

        public void setLockValue(String lockValue) {
            this.lockValue = lockValue;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
