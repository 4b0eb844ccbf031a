/*
 * Carries only the id of an order, read through getOrderId.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CreateOrderEntity implements Serializable {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}
