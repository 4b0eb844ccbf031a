/*
 * Serializable bean for one member record: identity and login fields, department and shop ids with
 * their names, a role id and status, and a date range with a list of weekday labels. Every field
 * is read and written independently, and no checks run between them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MemberEntity implements Serializable {

    /**
     * roleId : 35
     * roleStatus : 1
     * deptName : 导购组11
     * deptId : 205228
     * companyShopId : 205240
     * endDate : 2019-09-30
     * weekList : ["星期六"]
     * id : 205310
     * startDate : 2019-09-23
     */

    private int id;
    /**
     * roleId is a String although the sample shows 35, while deptId and companyShopId are ints.
     * Matching roleId against an int needs a conversion such as "35".equals(String.valueOf(35)).
     */
    private String roleId;
    private int roleStatus;
    private int deptId;
    /**
     * startDate and endDate are plain strings. In the sample's yyyy-MM-dd form they order
     * correctly as text, with "2019-09-23" before "2019-09-30", but nothing here enforces that
     * form or checks that start precedes end.
     */
    private String startDate;
    /**
     * mobile, loginName, realName and companyShopName aren't among the sample keys and stay null
     * until their setters run.
     */
    private String mobile;
    private String loginName;
    private String realName;
    private String endDate;
    private int companyShopId;
    private String deptName;
    private String companyShopName;
    /**
     * weekList stays null until setWeekList runs. getWeekList returns the stored list itself, so
     * changes made through it alter this member.
     */
    private List<String> weekList;

    public int getCompanyShopId() {
        return companyShopId;
    }

    public int getDeptId() {
        return deptId;
    }

    public int getId() {
        return id;
    }

    public int getRoleStatus() {
        return roleStatus;
    }

    public String getCompanyShopName() {
        return companyShopName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getStartDate() {
        return startDate;
    }

    public List<String> getWeekList() {
        return weekList;
    }

    public void setCompanyShopId(int companyShopId) {
        this.companyShopId = companyShopId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoleStatus(int roleStatus) {
        this.roleStatus = roleStatus;
    }

    public void setCompanyShopName(String companyShopName) {
        this.companyShopName = companyShopName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setWeekList(List<String> weekList) {
        this.weekList = weekList;
    }
}
