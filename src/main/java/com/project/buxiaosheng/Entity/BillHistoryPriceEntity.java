/*
 * One past price on a bill: creation time, customer name, price, a singleType code, color name and
 * unit name, all read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BillHistoryPriceEntity implements Serializable {
    private String createTime;
    private String customerName;
    /**
     * The price is text, so an unset value reads as null rather than zero.
     */
    private String price;
    private int singleType;
    private String colorName;
    private String unitName;

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPrice() {
        return price;
    }

    public int getSingleType() {
        return singleType;
    }

    public String getColorName() {
        return colorName;
    }

    public String getUnitName() {
        return unitName;
    }
}
