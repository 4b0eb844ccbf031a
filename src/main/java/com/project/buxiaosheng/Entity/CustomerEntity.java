/*
 * Read-only customer profile: name, mobile, address, label id and name, status, alias, member id
 * and name, quota, initial value, excess operation, remark and a list of ContactEntity contacts.
 * This class exposes only getters, but the contacts stay editable through their own setters
 * because getContactList returns the live list.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class CustomerEntity implements Serializable {
    private String name;
    private String mobile;
    private String address;
    private int labelId;
    private String labelName;
    private int status;
    private String alias;
    private long memberId;
    private String memberName;
    /**
     * quota is a double while initialValue is text, so compare them only after parsing.
     */
    private double quota;
    private String initialValue;
    private String excessOperation;
    private List<ContactEntity> contactList;
    private String remark;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getStatus() {
        return status;
    }

    public String getAlias() {
        return alias;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public double getQuota() {
        return quota;
    }

    public String getInitialValue() {
        return initialValue;
    }

    public String getExcessOperation() {
        return excessOperation;
    }

    public List<ContactEntity> getContactList() {
        return contactList;
    }

    public String getRemark() {
        return remark;
    }
}
