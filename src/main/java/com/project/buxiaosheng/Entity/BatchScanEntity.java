/*
 * Read-only view of one scanned batch order: images, creation time, drawer and approver names,
 * status, order number, factory name and number, house name, remark, counts, several price figures
 * and the product lines. Prices and quantities are text. productList holds
 * DirectStorageProductEntity rows, which are Serializable too, so the whole tree serializes
 * together.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class BatchScanEntity implements Serializable {
    private String imgs;
    /**
     * Unlike most records, the creation time and status are strings here.
     */
    private String createTime;
    private String drawerName;
    private String approverName;
    private String status;
    private String orderNo;
    private String factoryName;
    private String factoryNo;
    private String houseName;
    private String remark;
    /**
     * total is an int while number is text, and the two are read separately with no check between
     * them here.
     */
    private int total;
    private String number;
    private String copewithPrice;
    private String trimPrice;
    private String actualPrice;
    private String realpayPrice;
    private String bankName;
    private String arrearsPrice;
    private List<DirectStorageProductEntity> productList;

    public String getImgs() {
        return imgs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getApproverName() {
        return approverName;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFactoryNo() {
        return factoryNo;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getRemark() {
        return remark;
    }

    public int getTotal() {
        return total;
    }

    public String getNumber() {
        return number;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public String getBankName() {
        return bankName;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    /**
     * Returns the stored list, so edits made through it change this object.
     */
    public List<DirectStorageProductEntity> getProductList() {
        return productList;
    }
}
