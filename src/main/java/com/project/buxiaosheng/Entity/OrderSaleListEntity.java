/*
 * Carries a sale listing result: three summary values held as strings, plus a list of ItemListBean
 * rows, each one flat record of names, an order number, amounts and a creation time. Accessors
 * only read and assign fields. The summary strings are stored as given and are never computed from
 * itemList here, so they can differ from any sum over the rows unless the code that fills them
 * keeps them in step.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class OrderSaleListEntity implements Serializable {

    /**
     * The summary values are text, so adding them up means parsing each one first; nothing here
     * does that.
     */
    private String totalAmount;
    private String totalAll;
    private String totalNumber;
    /**
     * Null until setItemList is called; the setter stores the given list reference and the getter
     * returns that same instance.
     */
    private List<ItemListBean> itemList;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Static nested row type, so it can be created without an OrderSaleListEntity instance.
     */
    public static class ItemListBean {

        private String customerName;
        private String number;
        /**
         * Int code stored as given; an unset value reads as 0.
         */
        private int type;
        private String remark;
        private String orderNo;
        /**
         * A string here, while the draft beans hold their total as an int, so moving a value
         * between them needs parsing or formatting.
         */
        private String total;
        /**
         * Unparsed amount text, kept apart from total and number with nothing derived between
         * them.
         */
        private String price;
        private String productName;
        private String responsibleName;
        /**
         * A long value returned exactly as set; nothing here converts it to a date.
         */
        private long createTime;
        private String drawerName;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getResponsibleName() {
            return responsibleName;
        }

        public void setResponsibleName(String responsibleName) {
            this.responsibleName = responsibleName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }
    }
}
