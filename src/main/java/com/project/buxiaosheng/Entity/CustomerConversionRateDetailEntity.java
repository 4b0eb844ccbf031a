/*
 * Per-customer figures: the customer name, two integer counts named sheetCloth and bigGoods, and a
 * rate held as text.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerConversionRateDetailEntity implements Serializable {
    private String customerName;
    private int sheetCloth;
    private int bigGoods;
    /**
     * The rate is stored as given, not computed from the two counts.
     */
    private String rate;

    public String getCustomerName() {
        return customerName;
    }

    public int getSheetCloth() {
        return sheetCloth;
    }

    public int getBigGoods() {
        return bigGoods;
    }

    public String getRate() {
        return rate;
    }
}
