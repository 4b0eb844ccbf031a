/*
 * Holds one record of a shop list: contact numbers, address, logo, payment fields and a remark,
 * all as Strings, plus int ids. It has no logic; each setter stores its argument and each getter
 * returns it. Any String never set reads null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/*
 * 查询企业下的店铺列表数据
 * */
public class QueryCompanyShopListEntity implements Serializable {

    private String address;
    /**
     * Each main field (address, fax, mobile, tel) has a separate Branch counterpart; the two are
     * stored independently and neither falls back to the other when empty.
     */
    private String addressBranch;
    /**
     * companyId and id are int rather than long, so they hold values only up to 2,147,483,647, and
     * both read 0 when never set.
     */
    private int companyId;
    private String fax;
    private String faxBranch;
    private int id;
    /**
     * logo is stored as a plain String; no loading or checking of it happens here.
     */
    private String logo;
    private String mobile;
    private String mobileBranch;
    private String name;
    /**
     * payQrCode and paymentCode are plain Strings; this class neither generates nor validates
     * their content.
     */
    private String payQrCode;
    private String paymentCode;
    private String remark;
    private String tel;
    private String telBranch;

    public String getAddress() {
        return address;
    }

    public String getAddressBranch() {
        return addressBranch;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getFax() {
        return fax;
    }

    public String getFaxBranch() {
        return faxBranch;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileBranch() {
        return mobileBranch;
    }

    public String getName() {
        return name;
    }

    public String getPayQrCode() {
        return payQrCode;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public String getTelBranch() {
        return telBranch;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressBranch(String addressBranch) {
        this.addressBranch = addressBranch;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFaxBranch(String faxBranch) {
        this.faxBranch = faxBranch;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileBranch(String mobileBranch) {
        this.mobileBranch = mobileBranch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayQrCode(String payQrCode) {
        this.payQrCode = payQrCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTelBranch(String telBranch) {
        this.telBranch = telBranch;
    }
}
