/*
 * Holds the draft list result: a total count and a list of ListBean rows, each a flat summary of
 * one draft. Fields are read and assigned directly with no checks, and total is stored apart from
 * the list, so nothing here keeps it equal to list.size().
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 草稿箱数据实体类
 */

public class OrderDraftListEntity implements Serializable {

    /**
     * Reads as 0 until set and never changes when the list does.
     */
    private int total;
    /**
     * Null until setList is called; the setter keeps the caller's list reference without copying
     * it.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One summary row. It holds flat fields only and has no link to the nested beans of
     * OrderDraftEntity.
     */
    public static class ListBean {

        private long id;
        private String orderNo;
        private String realName;
        private String number;
        private String price;
        private String productName;
        private String customerName;
        /**
         * A long value returned unchanged; no date formatting happens in this class.
         */
        private long createTime;
        /**
         * Int code that reads as 0 when unset; no value is interpreted here.
         */
        private int orderStatus;
        /**
         * Kept as a string and never parsed.
         */
        private String needTotal;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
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

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getNeedTotal() {
            return needTotal;
        }

        public void setNeedTotal(String needTotal) {
            this.needTotal = needTotal;
        }
    }
}
