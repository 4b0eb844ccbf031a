/*
 * Mutable holder of a login name, password, user name and company name, plus a flag marking one
 * entry; every field has a getter and a setter, and Serializable lets it be stored or passed
 * whole.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * An account signed in on this phone before, kept for switching accounts.
 */
public class AccountEntity implements Serializable {

    private String loginName;
    private String pwd;
    private String userName;
    private String companyName;

    //当前登录的账号
    private transient boolean select;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * The flag is transient, so Java serialization drops it and a deserialized copy reads false
     * until setSelect is called.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
