/*
 * Carries the full detail of one purchase record as a serializable bean: supplier data, warehouse,
 * bank account, contact details, amounts, remarks and images. Every field is private and reached
 * only through a getter and setter pair that copies the value straight in or out, with no
 * validation or derived state, so callers decide what each value holds. Because the class declares
 * no serialVersionUID, the JVM computes one from its shape; adding, removing or retyping a field
 * changes it, and serialized copies made before the change can no longer be read back.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BuyDetailEntity implements Serializable {
    private String address;
    private String approvalRemark;
    /**
     * The money fields (arrearsPrice, copewithPrice, realpayPrice and trimPrice) are all strings,
     * so any total, such as payable minus paid, needs explicit parsing, and a null means the value
     * was never set.
     */
    private String arrearsPrice;
    /**
     * bankId and bankName are stored apart; setting one leaves the other unchanged, so callers
     * must update both together.
     */
    private int bankId;
    private String bankName;
    private int companyId;
    private String contactName;
    private String copewithPrice;
    private long createTime;
    private String drawerName;
    private int factoryId;
    private String factoryName;
    private String factoryNo;
    private int houseId;
    private String houseName;
    /**
     * Numeric ids are ints and default to 0 when unset, so 0 cannot be told apart from a missing
     * id; purchaserId alone is a long.
     */
    private int id;
    /**
     * All image data for the record sits in a single string field, and any splitting into separate
     * entries is left to whoever reads it.
     */
    private String imgs;
    /**
     * mobile and tel are separate fields with no format check, and either may be null on its own.
     */
    private String mobile;
    private String orderNo;
    private long purchaserId;
    private String realpayPrice;
    private String remark; //备注
    private String tel;
    private String trimPrice; //附加价即折让价

    public String getAddress() {
        return address;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCompanyId() {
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

    public String getDrawerName() {
        return drawerName;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFactoryNo() {
        return factoryNo;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getId() {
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

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCompanyId(int companyId) {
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

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFactoryNo(String factoryNo) {
        this.factoryNo = factoryNo;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(int id) {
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
