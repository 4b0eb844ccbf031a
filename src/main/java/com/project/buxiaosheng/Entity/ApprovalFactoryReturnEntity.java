/*
 * Holds one approval row for a return to a factory. It carries the approval id, the refund order
 * id, the order number, the factory and product names, the outgoing number and receivable price as
 * strings, three status codes and the creation time. It only stores and returns values and does no
 * checks.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalFactoryReturnEntity implements Serializable {
    private long createTime;
    private String factoryName;
    private int handleStatus;
    /**
     * id and refundyOrderId are longs, unlike the int ids in ApprovalCustomerOrderEntity and
     * ApprovalExpendListEntity. Code shared across these row types must widen or cast between
     * them.
     */
    private long id;
    private String initiatorName;
    private String orderNo;
    /**
     * outNumber and receivablePrice are unparsed strings. This class does no arithmetic on them.
     */
    private String outNumber;
    private String productName;
    private String receivablePrice;
    private long refundyOrderId;
    /**
     * handleStatus, returnStatus and status are three independent ints with no range checks.
     * Setting one never changes the others.
     */
    private int returnStatus;
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public long getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public long getRefundyOrderId() {
        return refundyOrderId;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public void setRefundyOrderId(long refundyOrderId) {
        this.refundyOrderId = refundyOrderId;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
