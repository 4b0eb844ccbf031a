/*
 * Five fund totals, each kept as text and read only through its getter, with no setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Fund totals of the analysis page, as text.
 */
public class FundAnalysisEntity implements Serializable {
    private String income;
    private String expenditure;
    private String totalAmount;
    private String uncollected;
    private String unpaid;

    public String getIncome() {
        return income;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUncollected() {
        return uncollected;
    }

    public String getUnpaid() {
        return unpaid;
    }
}
