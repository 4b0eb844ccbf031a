/*
 * Holds one approval row for a customer order. It carries the approval id and handling status, the
 * order and order-detail ids, the order number and type codes, the initiator and product names,
 * and the number, total and deposit as strings. It only stores and returns values and does no
 * checks. createTime is held as a long and is not converted here.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalCustomerOrderEntity implements Serializable {
    private long createTime;
    /**
     * deposit, number and total are strings. This class does not parse, compare or sum them.
     */
    private String deposit;
    private int handleStatus;
    /**
     * id, orderDetailId and orderId are ints, and their setters take int. A long id from elsewhere
     * must be cast, and values above 2,147,483,647 wrap silently to negative ones.
     */
    private int id;
    private String initiatorName;
    private String number;
    private int orderDetailId;
    private int orderId;
    private String orderNo;
    /**
     * orderType, subType, type and handleStatus are bare ints with no named values or range
     * checks, so any int is accepted.
     */
    private int orderType;
    private String productName;
    private int subType;
    private String total;
    private int type;

    public long getCreateTime() {
        return createTime;
    }

    public String getDeposit() {
        return deposit;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getNumber() {
        return number;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getProductName() {
        return productName;
    }

    public int getSubType() {
        return subType;
    }

    public String getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }
}
