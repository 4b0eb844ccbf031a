/*
 * Serializable bean for one row of a list: ids, order and product identifiers, price strings,
 * print counters and several int status codes. Each field has its own getter and setter, and no
 * logic connects them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class NeedListEntity implements Serializable {

    /**
     * createTime : 1570253280000
     * approvalStatus : 1
     * orderDetailId : 44269
     * number : 2019100592
     * id : 752
     * price : 1
     * buyStatus : 1
     * orderNo : XHZBXS00372
     * total : 50
     * productName : 面料名称
     * refundyId : 0
     * printSaleCount : 1
     * printHouseCount : 1
     * copewithPrice : 0
     * orderStatus : 1
     * status : 0
     */


    private long createTime;
    /**
     * approvalStatus, buyStatus, orderStatus and status are raw int codes that nothing here
     * interprets. An unset one reads 0, which is also the sample's value for status, so "never
     * set" and "0" look the same.
     */
    private int approvalStatus;
    /**
     * id and orderDetailId are longs, but refundyId is an int, so refundyId holds at most
     * 2147483647.
     */
    private long orderDetailId;
    private String number;
    private long id;
    /**
     * price and copewithPrice are strings (1 and 0 in the sample) while total is an int. Any
     * parsing or arithmetic is left to the caller.
     */
    private String price;
    private int buyStatus;
    /**
     * customerName and drawerName aren't among the sample keys and stay null until set.
     */
    private String customerName;
    private String drawerName;
    private String orderNo;
    private int total;
    private String productName;
    private int refundyId;
    /**
     * The print counters have no increment helper, so changing one means calling the setter with a
     * new value. For example, setPrintSaleCount(getPrintSaleCount() + 1) turns the sample's 1 into
     * 2.
     */
    private int printSaleCount;
    private int printHouseCount;
    private String copewithPrice;
    private int orderStatus;
    private int status;

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getTotal() {
        return total;
    }

    public int getPrintHouseCount() {
        return printHouseCount;
    }

    public int getPrintSaleCount() {
        return printSaleCount;
    }

    public int getRefundyId() {
        return refundyId;
    }

    public int getStatus() {
        return status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCopewithPrice(String copewithPrice) {
        this.copewithPrice = copewithPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPrintHouseCount(int printHouseCount) {
        this.printHouseCount = printHouseCount;
    }

    public void setPrintSaleCount(int printSaleCount) {
        this.printSaleCount = printSaleCount;
    }

    public void setRefundyId(int refundyId) {
        this.refundyId = refundyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
