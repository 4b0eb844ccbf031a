/*
 * Identifies which order a notification points to: the sales order kind, the order id, the inbound
 * record id, a type and an electronic-order flag. It has only plain getters and setters, and every
 * int defaults to 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class NotificationEntity implements Serializable {


    /**
     * saleOrderType : null
     * orderId : null
     * importId : null
     * type : null
     * electronicOrder : null
     */

    private int saleOrderType;//销售单类型(1-销售单 2-退货单)
    private int orderId;//采购、销售 订单id
    private int importId;//采购、销售 入库id
    /**
     * type is a String although its codes are digits, so it must be compared with "1" or "2" as
     * text. It is null when never set.
     */
    private String type;//采购、销售类型 (1-采购 2-销售)
    private int electronicOrder;//是否是电子单 0-不是 1-是

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public int getImportId() {
        return importId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getSaleOrderType() {
        return saleOrderType;
    }

    public String getType() {
        return type;
    }

    public void setElectronicOrder(int electronicOrder) {
        this.electronicOrder = electronicOrder;
    }

    public void setImportId(int importId) {
        this.importId = importId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setSaleOrderType(int saleOrderType) {
        this.saleOrderType = saleOrderType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
