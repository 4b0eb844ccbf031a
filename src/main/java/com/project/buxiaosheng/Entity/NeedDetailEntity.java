/*
 * Serializable bean for a detail record: order number, customer and contact fields, bank and
 * approval remarks, images, deposit and drawer, plus a list of nested ItemListBean product lines.
 * Each line holds a unit, a color name, a number, a price and a product name as strings, an int
 * total and a list of code strings. All fields are independent, and nothing here computes totals
 * over itemList.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NeedDetailEntity implements Serializable {

    /**
     * bankName : 代收行行名
     * approvalRemark : 描述
     * contactName : contactName
     * remark : 我是备注
     * createTime : 1566793405000
     * orderNo : 订单编号
     * customerId : 212940
     * id : 894
     * deposit : 3213
     * drawerName : 测试三
     */

    private String orderNo;
    /**
     * matter, imgs, customerMobile and customerName aren't among the sample keys and stay null
     * until set. imgs is a single string rather than a list.
     */
    private String matter;
    private String bankName;
    private String approvalRemark;
    private String contactName;
    private String remark;
    /**
     * createTime and customerId are longs and id is an int. All three read 0 when never set, so 0
     * also means "not provided".
     */
    private long createTime;
    private String imgs;
    private long customerId;
    private String customerMobile;
    private int id;
    private String customerName;
    /**
     * deposit is text (3213 in the sample). Arithmetic needs parsing first, and the setter accepts
     * non-numeric input.
     */
    private String deposit;
    private String drawerName;
    /**
     * itemList stays null until setItemList is called. getItemList returns the stored list, so
     * changes made through it alter this record.
     */
    private List<ItemListBean> itemList;

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getBankName() {
        return bankName;
    }

    public String getContactName() {
        return contactName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public int getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getImgs() {
        return imgs;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMatter() {
        return matter;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * This class shares its simple name with MatchHouseProductValEntity.ItemListBean. Where both
     * are in scope, use the qualified form NeedDetailEntity.ItemListBean.
     */
    public static class ItemListBean implements Serializable {
        /**
         * productColorName : 颜色11
         * number : 1
         * total : 1
         * price : 11
         * unitName : 千克
         * productName : gongyingshang2
         */

        private String unitName;
        private String productColorName;
        /**
         * number and price are strings while total is an int, so the sample's number 1 and total 1
         * come in as different types. The setters do no conversion or checking.
         */
        private String number;
        private int total;
        private String price;
        private String productName;
        // 条码数组
        private List<String> codeValueArr;

        /**
         * codeValueArr stays null until setCodeValueArr is called, and the getter returns the
         * stored list without copying.
         */
        public List<String> getCodeValueArr() {
            return codeValueArr;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setCodeValueArr(List<String> codeValueArr) {
            this.codeValueArr = codeValueArr;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
