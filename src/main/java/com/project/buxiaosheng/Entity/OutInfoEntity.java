/*
 * Plain holder for a customer id, contact and customer names, a customer mobile, a deposit and a
 * third-party order number, all stored through simple setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class OutInfoEntity implements Serializable {

    private String contactName;
    /**
     * Long id that reads 0 until setCustomerId is called.
     */
    private long customerId;
    private String customerMobile;
    private String customerName;
    /**
     * The deposit is text and null until set, so numeric use needs parsing.
     */
    private String deposit;
    private String thirdPartyOrderNo;

    public String getContactName() {
        return contactName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getThirdPartyOrderNo() {
        return thirdPartyOrderNo;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setThirdPartyOrderNo(String thirdPartyOrderNo) {
        this.thirdPartyOrderNo = thirdPartyOrderNo;
    }
}
