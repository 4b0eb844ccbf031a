/*
 * Holds three counts for an index page, one each for finance, house and sale, as strings that are
 * set and read back unchanged; no field is parsed, so callers get whatever text was stored, or
 * null if it was never set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class IndexUnteatedCountEntity implements Serializable {
    private String financeNumber;
    private String houseNumber;
    private String saleNumber;

    public String getFinanceNumber() {
        return financeNumber;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getSaleNumber() {
        return saleNumber;
    }

    public void setFinanceNumber(String financeNumber) {
        this.financeNumber = financeNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setSaleNumber(String saleNumber) {
        this.saleNumber = saleNumber;
    }
}
