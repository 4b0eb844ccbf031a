/*
 * Holds one record with party and contact names, two phone fields, an address, a remark, a product
 * name, a creation time and a list of per-colour items. Each item carries a number as text, a
 * colour id and name, and its own list of HouseBottomListEntity entries. Callers set the fields
 * and read them back. Nothing here checks phone formats or ties the items to the product name.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StockNeedDetailEntity implements Serializable {

    private String address;
    private String contactName;
    /**
     * Primitive long; reads as 0 when unset.
     */
    private long createTime;
    private String factoryName;
    private String initiatorName;
    /**
     * mobile and tel are both free text with no format check, and either may be null.
     */
    private String mobile;
    private String productName;
    private String purchaserName;
    private String remark;
    private String tel;

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Declared after the accessors, which does not change behavior. It is null until set and is
     * returned by reference.
     */
    private List<ItemListBean> itemList;

    /**
     * Bean type for each element of itemList.
     */
    public static class ItemListBean {
        private String number;
        /**
         * An int, so it reads as 0 when unset, and 0 cannot be told apart from a missing id.
         */
        private int productColorId;
        private String productColorName;

        public List<HouseBottomListEntity> getBottomList() {
            return bottomList;
        }

        public String getNumber() {
            return number;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public void setBottomList(List<HouseBottomListEntity> bottomList) {
            this.bottomList = bottomList;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProductColorId(int productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        /**
         * Follows the same rules as the outer list: null until set and shared by reference with
         * the caller.
         */
        private List<HouseBottomListEntity> bottomList;


    }
}
