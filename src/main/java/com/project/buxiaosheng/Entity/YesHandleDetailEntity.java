/*
 * Holds the detail of a handled order as a flat serializable bean with plain accessors: approval
 * remark, several amounts, bank, factory, contact and warehouse names, creation time, images and
 * remark.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 已处理订单  详情
 */

public class YesHandleDetailEntity implements Serializable {

    /**
     * address :
     * approvalRemark : 已同意
     * arrearsPrice : 2500.00元
     * bankName : 一般通用行
     * contactName :
     * copewithPrice : 0.00元
     * createTime : 1544346413000
     * drawerName :
     * factoryName : 关于H
     * factoryNo : 1断桥铝
     * houseName :
     * imgs :
     * mobile :
     * orderItemId : 1
     * orderNo : 170612174451JZT
     * realpayPrice : 1500.00元
     * remark : 654654654654
     * tel :
     * trimPrice : 1000.00元
     */

    private String address;
    /**
     * Free text; per the sample it is a short approval note.
     */
    private String approvalRemark;
    /**
     * The amount fields are Strings that, per the sample, end in a currency suffix as in
     * "2500.00元". They are display text, so the suffix must be stripped before parsing, and
     * nothing here checks how the amounts relate.
     */
    private String arrearsPrice;
    private String bankName;
    private String contactName;
    private String copewithPrice;
    /**
     * createTime is a long, unlike every other field here, so it is stored as a number and
     * defaults to 0 when unset.
     */
    private long createTime;
    private String drawerName;
    private String factoryName;
    /**
     * factoryNo is text even though it holds an identifier, so it can carry non-digit characters,
     * as in the sample.
     */
    private String factoryNo;
    private String houseName;
    /**
     * A single String, so any number of images arrive as one value.
     */
    private String imgs;
    /**
     * mobile and tel are separate text fields, either of which may be empty as in the sample; no
     * format is checked here.
     */
    private String mobile;
    /**
     * orderItemId is an int while orderNo is text; they are set independently, and an unset
     * orderItemId stays 0.
     */
    private int orderItemId;
    private String orderNo;
    private String realpayPrice;
    /**
     * Free-text remark stored as received, even when it holds only digits as in the sample.
     */
    private String remark;
    private String tel;
    /**
     * Same suffixed text format as the other amounts, so it needs the same stripping before use as
     * a number.
     */
    private String trimPrice;

    public String getAddress() {
        return address;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public String getBankName() {
        return bankName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCopewithPrice() {
        return copewithPrice;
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

    public String getFactoryNo() {
        return factoryNo;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCopewithPrice(String copewithPrice) {
        this.copewithPrice = copewithPrice;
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

    public void setFactoryNo(String factoryNo) {
        this.factoryNo = factoryNo;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRealpayPrice(String realpayPrice) {
        this.realpayPrice = realpayPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }
}
