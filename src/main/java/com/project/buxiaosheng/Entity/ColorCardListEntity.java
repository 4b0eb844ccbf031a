/*
 * Holds one row of a color-card list as a serializable bean, with each accessor reading or writing
 * a single field directly. Unlike the detail bean, it carries the product as one productName
 * string and adds the record id and the drawer's name.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ColorCardListEntity implements Serializable {
    private long createTime;
    private String customerName;
    private String drawerName;
    /**
     * id is a long that defaults to 0, so 0 also means an id was never set.
     */
    private long id;
    private String imgs;
    private String productName;
    private String remark;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
