/*
 * Mutable holder for the signed-in user's identity, session token, company and shop ids, and the
 * three numeric flags that steer access and the first-login flow. Every field has a plain getter
 * and setter with no checks, so any value is stored exactly as passed, including a null name or
 * token and an unknown role code.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * The signed-in user as the login answer gives it.
 */
public class UserEntity implements Serializable {

    /**
     * userId : 12
     * token : 5F0C...
     * userName : 张三
     * companyId : 3
     * companyName : 布小生纺织
     * companyShopId : 7
     * businessId : 1
     * role_type : 1
     * amountType : 1
     * pwdResetStaus : 1
     */

    private int userId;
    /**
     * Session token from the login answer; kept as given, with no check for null or empty.
     */
    private String token;
    private String userName;
    private int companyId;
    private String companyName;
    /**
     * A zero shop id is also the int default, so an unset value cannot be told apart from a real
     * 0.
     */
    private int companyShopId;
    private int businessId;
    /**
     * 1 the whole company (boss), 2 one shop (shop manager), 0 a salesman's own data.
     */
    private int role_type;
    /**
     * 0 for the trial account signed in by phone.
     */
    private int amountType;
    /**
     * 1 once the first password has been changed; 0 sends the user to the change-password screen.
     */
    private int pwdResetStaus;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCompanyShopId() {
        return companyShopId;
    }

    public void setCompanyShopId(int companyShopId) {
        this.companyShopId = companyShopId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    /**
     * Returns the raw code; codes other than 0, 1 and 2 are not rejected and pass through
     * unchanged.
     */
    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    /**
     * Raw value as stored; nothing here limits it to 0 or 1.
     */
    public int getPwdResetStaus() {
        return pwdResetStaus;
    }

    public void setPwdResetStaus(int pwdResetStaus) {
        this.pwdResetStaus = pwdResetStaus;
    }
}
