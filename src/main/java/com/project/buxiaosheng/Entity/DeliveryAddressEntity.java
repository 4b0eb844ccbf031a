/*
 * One delivery address holding an id, a name, a phone, the address text and a defaultType code,
 * all read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DeliveryAddressEntity implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String address;
    /**
     * defaultType is an int code, and its values are not defined here.
     */
    private int defaultType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getDefaultType() {
        return defaultType;
    }
}
