/*
 * Holds one customer's analysis values: customerId as a long, customerName, and maori and turnover
 * as Strings kept verbatim. Ids above the int range fit here, unlike the int customerId in
 * CustomerAnalysisRateListEntity.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerAnalysisEntity implements Serializable {

    /**
     * maori and turnover are not parsed, so any formatting from the source is preserved.
     */
    private String maori;
    private String turnover;
    private long customerId;
    private String customerName;

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMaori() {
        return maori;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setMaori(String maori) {
        this.maori = maori;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
