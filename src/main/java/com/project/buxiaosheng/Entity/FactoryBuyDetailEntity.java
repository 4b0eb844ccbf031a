/*
 * Holds the detail of one factory purchase or purchase-return order: contact data, warehouse,
 * bank, payment figures and image references, as plain private fields behind pass-through getters
 * and setters. Nothing is computed here. The remaining, paid, actually paid and trim amounts
 * arrive as separate strings, so this class keeps and checks no relation between them. It is
 * Serializable with no transient fields, so every value travels with the object under Java
 * serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryBuyDetailEntity implements Serializable {

    private String      address;            //地址
    private String      approvalRemark;     //审批说明
    /**
     * arrearsPrice, copewithPrice, realpayPrice and trimPrice are independent strings and setting
     * one does not update another, so code that needs a remainder must take it from arrearsPrice
     * or work it out itself.
     */
    private String      arrearsPrice;       //剩余
    /**
     * Unset long ids such as bankId, companyId, id and purchaserId read as 0, since primitives
     * cannot hold null.
     */
    private long        bankId;             //银行id
    private String      bankName;           //银行名称
    private long        companyId;          //公司Id
    private String      contactName;        //联系人名
    private String      copewithPrice;      //已付
    private long        createTime;         //创建时间
    private String      factoryName;        //工厂名
    private String      factoryNo;          //工厂编号
    private String      houseName;          //仓库
    private long        id;                 //订单Id
    /**
     * getImgs returns the comma-joined string as stored, without splitting, so each caller must
     * split on commas and deal with a null or empty value.
     */
    private String      imgs;               //凭证图片(多个以逗号隔开)
    /**
     * mobile and tel are separate text fields, and neither getter falls back to the other when one
     * is null.
     */
    private String      mobile;             //手机号
    private String      orderNo;            //工厂购买单号
    /**
     * setPurchaseType stores any int unchanged, and an object built without it reads 0, which
     * matches neither listed type.
     */
    private int         purchaseType;       //类型：1采购,2采购退货
    private long        purchaserId;        //采购员Id
    private String      realpayPrice;       //实付
    private String      remark;             //备注信息
    private String      tel;                //客服电话
    private String      trimPrice;          //抹零

    public String getAddress() {
        return address;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCompanyId() {
        return companyId;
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

    public String getFactoryName() {
        return factoryName;
    }

    public String getFactoryNo() {
        return factoryNo;
    }

    public String getHouseName() {
        return houseName;
    }

    public long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public long getPurchaserId() {
        return purchaserId;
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

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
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

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFactoryNo(String factoryNo) {
        this.factoryNo = factoryNo;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPurchaserId(long purchaserId) {
        this.purchaserId = purchaserId;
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
