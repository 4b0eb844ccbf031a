/*
 * Read-only holder of a single long customerId, which stays 0 if it is never filled.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AddClientEntity implements Serializable {
    private long customerId;

    public long getCustomerId() {
        return customerId;
    }
}
