/*
 * Read-only details of one supplier or processor: its naming, contact, address, an opening value,
 * a remark, and two integer codes for type and status. initialValue is a String rather than a
 * number, so it must be parsed before being used in sums. The class defines no meaning for the
 * type and status codes.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Details of one supplier or processor.
 */
public class VendorEntity implements Serializable {
    private String name;
    private String alias;
    private String contactName;
    private String mobile;
    private String tel;
    private String address;
    private String initialValue;
    private String remark;
    private int type;
    private int status;

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getInitialValue() {
        return initialValue;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
