/*
 * Holds one detail record as private fields, each read and written through a plain getter and
 * setter with no checks, conversion or derived values. Money amounts and the image field are kept
 * as strings, and ids and times as int or long numbers. Line items sit in itemList. Each
 * ItemListBean carries its own bottomList of HouseBottomListEntity rows, so the data forms three
 * levels: the detail, its items, and their bottom rows. No method reads another field, so fields
 * can be set in any order. A field never set stays null for objects and 0 for numbers.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HandleDetailEntity implements Serializable {


     /**
     * productColorId : 1
     * bottomList : [{"total":1,"number":"装备数量","productName":"测试产品","productColorName":"红色haha"},{"total":1,"number":"装备数量2","productName":"测试产品2","productColorName":"白色"}]
     * productColorName : 测试颜色
     * number : 商品数量
     */

    private List<ItemListBean> itemList;

    /**
     * The images are held as one string. This class neither splits nor validates it, so any
     * structure inside it is left to the code that fills and reads it.
     */
    private String imgs;
    private String orderNo;
    private int factoryId;
    private int companyId;
    private int productId;
    private int approvalId;
    /**
     * This id is a long, while productId, factoryId and companyId are ints. Passing it into an int
     * elsewhere needs an explicit cast, which can drop high bits.
     */
    private long buyProductId;
    /**
     * 手机号码
     */
    private String mobile;
    private String address;
    private String contactName;
    /**
     * 电话号码
     */
    private String tel;
    private String remark;
    /**
     * 开户名称
     */
    private String bankName;
    private String factoryNo;
    private String factoryName;
    private String productName;
    private String unitName;
    /**
     * The three amounts copewithPrice, realpayPrice and arrearsPrice are strings, not numbers.
     * Nothing here parses or relates them, so a caller doing arithmetic must parse each one and
     * handle null or non-numeric text itself.
     */
    private String copewithPrice;
    private String realpayPrice;
    private String arrearsPrice;
    /**
     * The initiator id and createTime are longs that read 0 when never set. No unit or time zone
     * is applied to createTime here.
     */
    private long initiatorId;
    private long createTime;
    /**
     * A plain int code with no range check. Because 0 is both the default and a possible value, an
     * unset field can't be told apart from a set 0.
     */
    private int storageType;
    //入库仓库
    private String houseName;

    public String getAddress() {
        return address;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public String getBankName() {
        return bankName;
    }

    public long getBuyProductId() {
        return buyProductId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFactoryId() {
        return factoryId;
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

    public String getImgs() {
        return imgs;
    }

    public long getInitiatorId() {
        return initiatorId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object. It is null until setItemList runs.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public String getRemark() {
        return remark;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getTel() {
        return tel;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApprovalId(int approvalId) {
        this.approvalId = approvalId;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBuyProductId(long buyProductId) {
        this.buyProductId = buyProductId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCopewithPrice(String copewithPrice) {
        this.copewithPrice = copewithPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFactoryNo(String factoryNo) {
        this.factoryNo = factoryNo;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setInitiatorId(long initiatorId) {
        this.initiatorId = initiatorId;
    }

    /**
     * Keeps the caller's list reference as given and accepts null.
     */
    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRealpayPrice(String realpayPrice) {
        this.realpayPrice = realpayPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * One item of the detail. It groups a color id and color name with a number string and its
     * list of bottom rows.
     */
    public static class ItemListBean {
        private int productColorId;
        /**
         * Held as free text rather than a count, and nothing here converts it to a number.
         */
        private String number;
        private String productColorName;
        /**
         * Null until setBottomList is called. The getter hands back this same list, not a copy.
         */
        private List<HouseBottomListEntity> bottomList;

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
    }
}
