/*
 * Pairs one order's header, held in OrderDetailBean, with its product lines, held as
 * FinanceOrderProductEntity items. Both parts are set and read through plain accessors and the
 * class adds no logic, so a caller builds the view of an order by reading orderDetail for the
 * header fields and productList for the lines. Either part is null until its setter runs.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class IssuOrderInfoEntity implements Serializable {

    private OrderDetailBean orderDetail;
    /**
     * setProductList keeps the caller's list reference, so later changes to that list show through
     * getProductList.
     */
    private List<FinanceOrderProductEntity> productList;

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public List<FinanceOrderProductEntity> getProductList() {
        return productList;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setProductList(List<FinanceOrderProductEntity> productList) {
        this.productList = productList;
    }

    /**
     * Header of one order; every field reads null, 0 or 0L until set, since no field has an
     * initializer.
     */
    public static class OrderDetailBean {

        /**
         * orderDetailId is an int while customerId is a long, so ids of the two kinds are not
         * interchangeable without a range check.
         */
        private int orderDetailId;
        private String drawerName;
        /**
         * singleType and orderType are plain ints; this bean assigns no meaning to their values
         * and does no checks on them.
         */
        private int singleType;
        private String orderNo;
        private String customerName;
        private String customerMobile;
        private String contactName;
        private String deliveryAddress;
        /**
         * createTime is a long kept as is; formatting it for display is left to the caller.
         */
        private long createTime;
        private long customerId;
        private String labelNumber;
        private String bankName;
        /**
         * The money fields receivablePrice, trimPrice, arrearsPrice, netreceiptsPrice and
         * depositPrice are strings, so no rounding or arithmetic is done here. A caller that adds
         * or compares amounts has to parse them first and must handle a null or empty string
         * before parsing.
         */
        private String receivablePrice;
        /**
         * total is a string here, unlike the int total in HouseSearchEntity, so it must be parsed
         * before any counting.
         */
        private String total;
        private String remark;
        private String approvalRemark;
        /**
         * outNumber and settleNumber are free strings; the bean does not tie either of them to
         * orderNo.
         */
        private String outNumber;
        /**
         * imgs holds all images in one string; this class does no splitting of it.
         */
        private String imgs;
        private String trimPrice;
        private String arrearsPrice;
        private String netreceiptsPrice;
        private String depositPrice;
        private String settleNumber;
        private int orderType;
        private String thirdPartyOrderNo;

        public String getApprovalRemark() {
            return approvalRemark;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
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

        public String getCustomerName() {
            return customerName;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public int getSingleType() {
            return singleType;
        }

        public String getTotal() {
            return total;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public void setApprovalRemark(String approvalRemark) {
            this.approvalRemark = approvalRemark;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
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

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public void setNetreceiptsPrice(String netreceiptsPrice) {
            this.netreceiptsPrice = netreceiptsPrice;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setReceivablePrice(String receivablePrice) {
            this.receivablePrice = receivablePrice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public void setSingleType(int singleType) {
            this.singleType = singleType;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTrimPrice(String trimPrice) {
            this.trimPrice = trimPrice;
        }

        /**
         * The last two fields, orderType and thirdPartyOrderNo, have the same plain
         * store-and-return accessors as the rest.
         */
        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setThirdPartyOrderNo(String thirdPartyOrderNo) {
            this.thirdPartyOrderNo = thirdPartyOrderNo;
        }

        public String getThirdPartyOrderNo() {
            return thirdPartyOrderNo;
        }
    }
}
