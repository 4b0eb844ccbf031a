/*
 * Holds one color-card sample record as a serializable bean: when it was made, who took the
 * sample, a contact number, images, a remark and the list of sampled cloths. The list holds nested
 * beans that wrap only a product name, so showing the cloth names means walking the list and
 * reading each name in turn.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ColorCardDetailEntity implements Serializable {
    /**
     * createTime is a raw long with no unit stated here, and formatting it is left to the reader.
     */
    private long createTime;
    private String customerName; //拿样客户
    private String imgs; //图片
    private String mobile; //手机号码
    /**
     * setProductList stores the given list itself, not a copy; the field stays null until set, so
     * readers should check before iterating.
     */
    private List<ProductListBean> productList; //色卡布
    private String remark; //备注

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMobile() {
        return mobile;
    }

    public List<ProductListBean> getProductList() {
        return productList;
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

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Like the outer class, this nested type is Serializable, so a filled outer object can be
     * serialized with its elements.
     */
    public static class ProductListBean implements Serializable {
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
