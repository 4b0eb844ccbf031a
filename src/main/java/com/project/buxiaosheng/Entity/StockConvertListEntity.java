/*
 * Flat record with an order number, a product name, a remark, into- and out-house names, an
 * operator and a creation time. It has plain getters and setters and no nested types or lists.
 * Each getter returns the value its setter last stored.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class StockConvertListEntity implements Serializable {

    /**
     * Primitive long, so it reads as 0 when unset, while the string fields read as null.
     */
    private long createTime;
    private String intoHouseName;
    private String operator;
    /**
     * Stored as given; no format or uniqueness check happens here.
     */
    private String orderNo;
    private String outHouseName;
    private String productName;
    private String remark;

    public long getCreateTime() {
        return createTime;
    }

    public String getIntoHouseName() {
        return intoHouseName;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOutHouseName() {
        return outHouseName;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIntoHouseName(String intoHouseName) {
        this.intoHouseName = intoHouseName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutHouseName(String outHouseName) {
        this.outHouseName = outHouseName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
