/*
 * Read-only record of a customer name, mobile and contact name, a matter, an order number, a
 * remark, a creation time and a drawer name. There are no setters, so only reflection-based
 * parsing fills it, and unfilled fields stay null or 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AlreadyCustomerInfoEntity implements Serializable {
    private String customerName;
    private String customerMobile;
    private String contactName;
    private String matter;
    private String orderNo;
    private String remark;
    private long createTime;
    private String drawerName;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMatter() {
        return matter;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDrawerName() {
        return drawerName;
    }
}
