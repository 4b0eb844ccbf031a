/*
 * Represents a role node that can hold child roles of the same type, so roles form a tree through
 * childList alongside an int parentId. Setting one of these two fields never updates the other.
 * The other fields are plain stored values, with ints defaulting to 0 and Strings to null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RoleEntity implements Serializable {

    private List<RoleEntity> childList;
    private int groupId;
    private int id;
    private int isCharge;
    private String logo;
    private String name;
    private int parentId;
    private String remark;
    private int remarkType;
    private String roleCode;
    private int sorts;

    //增加选择属性
    private transient boolean check;

    /**
     * The check flag behind this getter is transient, so Java serialization leaves it out and a
     * deserialized role reads false here. Any selection made in memory is lost on that round trip.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<RoleEntity> getChildList() {
        return childList;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public int getRemarkType() {
        return remarkType;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public int getSorts() {
        return sorts;
    }


    /**
     * Stores the given list itself and performs no check, so nothing here stops a role from
     * appearing in its own childList.
     */
    public void setChildList(List<RoleEntity> childList) {
        this.childList = childList;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkType(int remarkType) {
        this.remarkType = remarkType;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setSorts(int sorts) {
        this.sorts = sorts;
    }

}
