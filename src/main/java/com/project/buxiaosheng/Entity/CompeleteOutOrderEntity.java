/*
 * Holds one row of a list of finished outbound orders as a serializable bean: order numbers,
 * customer, drawer, product, price, status codes and print counts. Every accessor copies a single
 * field in or out with no check, and no field is derived from another, so the print counts and
 * statuses change only when a setter is called.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CompeleteOutOrderEntity implements Serializable {
    /**
     * approvalStatus and orderStatus are bare int codes with no constants here, and the default 0
     * cannot be told apart from a real code 0.
     */
    private int approvalStatus; //审核状态
    private long createTime;
    private String customerName;
    private String drawerName;
    private int id;
    /**
     * needTotal is an int count while number and price are strings, so combining them needs
     * parsing and may hit null.
     */
    private int needTotal; //出货数量
    private String number;
    /**
     * The three ids (id, orderDetailId and orderDraftId) are separate ints that default to 0;
     * nothing links them or checks that they refer to the same order.
     */
    private int orderDetailId; //订单详情
    private int orderDraftId;
    private String orderNo; //订单号
    private int orderStatus;
    private String price;
    /**
     * The two print counters start at 0 and are independent; after a print the caller must bump
     * the matching counter itself, for example reading 2 and setting 3.
     */
    private int printHouseCount; //打印次数(出货单)
    private int printSaleCount; //打印次数（销单）
    private String productName;
    private String thirdPartyOrderNo; //第三方订单号

    public int getApprovalStatus() {
        return approvalStatus;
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

    public int getId() {
        return id;
    }

    public int getNeedTotal() {
        return needTotal;
    }

    public String getNumber() {
        return number;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public int getOrderDraftId() {
        return orderDraftId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPrice() {
        return price;
    }

    public int getPrintHouseCount() {
        return printHouseCount;
    }

    public int getPrintSaleCount() {
        return printSaleCount;
    }

    public String getProductName() {
        return productName;
    }

    public String getThirdPartyOrderNo() {
        return thirdPartyOrderNo;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedTotal(int needTotal) {
        this.needTotal = needTotal;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderDraftId(int orderDraftId) {
        this.orderDraftId = orderDraftId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrintHouseCount(int printHouseCount) {
        this.printHouseCount = printHouseCount;
    }

    public void setPrintSaleCount(int printSaleCount) {
        this.printSaleCount = printSaleCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setThirdPartyOrderNo(String thirdPartyOrderNo) {
        this.thirdPartyOrderNo = thirdPartyOrderNo;
    }
}
