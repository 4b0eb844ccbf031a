/*
 * Carries two lists side by side, linked orders in orderList and linked product records in
 * proList, each built from a nested bean with plain accessors. The two lists are independent:
 * nothing here matches an order to a product, so any pairing must be done by the caller, for
 * example by comparing ids or customer ids. Both lists are null until their setters run.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Linked orders and products; both nested beans are Serializable, so the lists serialize with the
 * entity.
 */
public class LinkOrderInfoEntity implements Serializable {
    /**
     * The setters keep the list reference passed in, so changes the caller makes to that list
     * later show through the getters.
     */
    private List<OrderListBean> orderList;
    private List<ProListBean> proList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    /**
     * One linked order. Amount and price travel as text: in the sample, number already carries a
     * unit suffix and price keeps two decimals, and neither is parsed here.
     */
    public static class OrderListBean implements Serializable {
        /**
         * customerName : customerName
         * createTime : 1563775976000
         * productName : productName
         * price : 20.00
         * drawerName : drawerName
         * number : 400匹
         * orderStatus : 1
         * total : 9
         * id : 10195
         * buyStatus : 2
         */

        private long id;
        private String customerName;
        private String productName;
        private String drawerName;
        private String number;
        private String price;
        private String total;
        /**
         * createTime is a long, while ProListBean keeps createdDate as a formatted string, so code
         * that shows both beans must format them differently.
         */
        private long createTime;
        /**
         * orderStatus and buyStatus are ints whose values this bean neither names nor checks.
         */
        private int orderStatus;
        private int buyStatus;

        public int getBuyStatus() {
            return buyStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDrawerName() {
            return drawerName;
        }

        /**
         * id is a long in both nested beans and reads 0 when it was never set.
         */
        public long getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getTotal() {
            return total;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * One linked product record. Its ids are longs and its names are strings, each set separately,
     * so the bean does not keep an id and its matching name in step.
     */
    public static class ProListBean implements Serializable {
        /**
         * number : 30
         * unitName : 匹
         * customerName : customerName
         * createdDate : 2019-07-22 00:32:56
         * productColorName : cmcm
         * customerId : 370
         * deposit : 120
         * drawerName : 收边
         * deptName : 测试部门
         * drawerId : 370
         * companyId : 6
         * productId : 583
         * orderNo : PM201900426
         * productColorId : 2644
         * productName : product
         * id : 410
         */

        private long id;
        private String productName;
        /**
         * productId, drawerId, companyId and customerId are longs that read 0 when never set,
         * which a caller cannot tell apart from a real id of 0.
         */
        private long productId;
        private String drawerName;
        private long drawerId;
        private String unitName;
        /**
         * Unlike OrderListBean, number and unitName are separate here, as the sample shows, so a
         * display string has to join them.
         */
        private String number;
        private String orderNo;
        private String createdDate;
        private long companyId;
        private long customerId;
        private String customerName;
        private String deptName;
        /**
         * deposit is a string, so any sum over records needs parsing and a check for null or empty
         * text first.
         */
        private String deposit;
        private String productColorName;
        /**
         * productColorId and productColorName are stored independently; setting one leaves the
         * other unchanged.
         */
        private long productColorId;

        public long getCompanyId() {
            return companyId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getDeptName() {
            return deptName;
        }

        public long getDrawerId() {
            return drawerId;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public long getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDrawerId(long drawerId) {
            this.drawerId = drawerId;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
