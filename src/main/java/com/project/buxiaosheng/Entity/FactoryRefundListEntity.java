/*
 * Represents one row of a factory refund list: supplier, initiator, order number, product,
 * quantity, amount, refund id and creation time, plus approval and submission codes. Getters and
 * setters copy values straight through, so nothing is validated or derived, and the class is
 * Serializable for Java serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryRefundListEntity implements Serializable {
    /**
     * approvalStatus and status are separate codes that no method ties together. When never set,
     * both read 0, which neither listed code set includes, so list code should handle it.
     */
    private int approvalStatus;     //审批状态：1通过，2不通过，3待审批
    private long createTime;        //创建时间
    private String drawerName;      //发起人
    private String factoryName;     //供应商
    /**
     * number and receivablePrice are text, so callers must parse quantity and amount before any
     * sum or comparison.
     */
    private String number;          //数量
    private String orderNo;         //单号
    private String productName;     //名字
    private String receivablePrice; //金额
    /**
     * refundyId is a long that reads 0 until set.
     */
    private long refundyId;         //退款ID
    private int status;             //状态：1待提交，2已提交

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public long getRefundyId() {
        return refundyId;
    }

    public int getStatus() {
        return status;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public void setRefundyId(long refundyId) {
        this.refundyId = refundyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
