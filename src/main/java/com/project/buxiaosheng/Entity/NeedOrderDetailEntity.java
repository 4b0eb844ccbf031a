/*
 * Serializable bean for an order detail. Header fields include order number, type, customer,
 * contact, bank, delivery address, deposit, totals and pay status, alongside a productDtoList of
 * ProductDtoListBean groups. Each group has a name, a number string and its own ItemListBean
 * lines, so product lines sit two lists deep under the order. Every field is reached only through
 * its own getter and setter, and no totals are derived from the nested lines.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NeedOrderDetailEntity implements Serializable {

    /**
     * createTime : 1570603086000
     * orderNo : BXSSDD20191009001
     * orderType : 1
     * bankName : 代收行行名
     * approvalRemark : 描述
     * total : 2
     * number : 231231
     * remark : 我是备注
     * deliveryAddress : 收获地址
     * id : 892
     * drawerName : 入返单记录
     * matter : 事由
     */

    private long createTime;
    /**
     * orderType is a String although the sample shows 1. Matching it against an int code needs a
     * conversion such as "1".equals(String.valueOf(1)).
     */
    private String orderNo;
    private String orderType;
    /**
     * contactMobile, customerName, imgs, customerId, customerMobile, deposit, totalPrice and
     * thirdPartyOrderNo aren't among the sample keys. The object fields stay null and customerId
     * stays 0 until set.
     */
    private String contactMobile;
    private String customerName;

    /**
     * total, number, totalPrice and deposit are strings. Nothing here parses or sums them, and
     * their setters accept any value, null included.
     */
    private String total;
    private String bankName;
    private String approvalRemark;
    private String number;
    private String contactName;
    private String remark;
    private String imgs;
    private String deliveryAddress;
    private long customerId;
    private String customerMobile;

    /**
     * id is a long here but an int in NeedDetailEntity, so moving a value from this class into
     * that one narrows it.
     */
    private long id;
    private String deposit;
    private String drawerName;
    private String matter;
    private String totalPrice;
    private String thirdPartyOrderNo;
    /**
     * payStatus is set explicitly to 0, the same value Java would give it, so a new instance reads
     * 0 until setPayStatus is called.
     */
    private int payStatus = 0;// 缴费状态


    /**
     * productDtoList stays null until setProductDtoList is called. The getter returns the stored
     * list, so additions made through it change this order.
     */
    private List<ProductDtoListBean> productDtoList;

    /**
     * Because the class is static, groups can be built without an order instance. Its number is
     * free text (the sample shows a label, not a count) and isn't computed from itemList.
     */
    public static class ProductDtoListBean implements Serializable {

        /**
         * number : 总数量
         * itemList : [{"price":"价格","productColorName":"颜色","number":"数量","total":0,"unitName":"千克","productName":"面料"}]
         * name : 面料
         */

        private String number;
        private String name;
        /**
         * itemList stays null until set and is shared by reference with anyone who calls
         * getItemList.
         */
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * This class shares the simple name ItemListBean with NeedDetailEntity.ItemListBean, so
         * code that uses both needs qualified names such as
         * NeedOrderDetailEntity.ProductDtoListBean.ItemListBean. Unlike that class, total here is
         * a String.
         */
        public static class ItemListBean implements Serializable {

            /**
             * price : 价格
             * productColorName : 颜色
             * number : 数量
             * total : 0
             * unitName : 千克
             * productName : 面料
             */
            // 列表条码字段
            private String codeValue;
            /**
             * codeValue holds a single code and codeValueArr holds a list. They are stored
             * independently, so setting one leaves the other as it was.
             */
            private String unitName;
            private String productColorName;
            private String number;
            /**
             * total, number and price are strings even where the sample shows 0, and no setter
             * parses or checks them.
             */
            private String total;
            private String price;
            private String productName;
            // 条码数组
            private List<String> codeValueArr;
            // 累计发货数/累计退货
            private String cumulativeNumber;
            // 累计应收款
            private String totalPrice;

            public String getCodeValue() {
                return codeValue;
            }

            public List<String> getCodeValueArr() {
                return codeValueArr;
            }

            /**
             * This line's cumulativeNumber and totalPrice are separate from the order-level
             * totalPrice field, and nothing rolls line values up into it.
             */
            public String getCumulativeNumber() {
                return cumulativeNumber;
            }
            public String getTotalPrice() {
                return totalPrice;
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

            public String getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setCodeValue(String codeValue) {
                this.codeValue = codeValue;
            }

            public void setCodeValueArr(List<String> codeValueArr) {
                this.codeValueArr = codeValueArr;
            }

            public void setCumulativeNumber(String cumulativeNumber) {
                this.cumulativeNumber = cumulativeNumber;
            }
            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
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

            public void setTotal(String total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }
        }
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getBankName() {
        return bankName;
    }

    public String getContactMobile() {
        return contactMobile;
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

    public long getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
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

    public String getMatter() {
        return matter;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getRemark() {
        return remark;
    }

    public String getThirdPartyOrderNo() {
        return thirdPartyOrderNo;
    }

    public String getTotal() {
        return total;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<ProductDtoListBean> getProductDtoList() {
        return productDtoList;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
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

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setThirdPartyOrderNo(String thirdPartyOrderNo) {
        this.thirdPartyOrderNo = thirdPartyOrderNo;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setProductDtoList(List<ProductDtoListBean> productDtoList) {
        this.productDtoList = productDtoList;
    }
}
