/*
 * Holds the short customer row shown in the bottom picker: company name, contact, mobile, position
 * and remark. All are text and read null when absent.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Short customer row of the bottom picker.
 */
public class MiniCustomerListEntity implements Serializable {
    private String name;
    private String contactName;
    private String mobile;
    private String position;
    /**
     * remark has no format rule here and may be null or empty, so a view should handle both.
     */
    private String remark;

    public String getName() {
        return name;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }
}
