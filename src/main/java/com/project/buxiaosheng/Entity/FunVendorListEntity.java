/*
 * Holds one vendor row: name, contact, mobile, address and arrears, all read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One supplier or processor row of the pickers, with its arrears.
 */
public class FunVendorListEntity implements Serializable {
    private int id;
    private String name;
    private String contactName;
    private String mobile;
    private String address;
    /**
     * A double, unlike the text amounts in the other entities, so it can be compared or summed
     * without parsing.
     */
    private double arrear;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public double getArrear() {
        return arrear;
    }
}
