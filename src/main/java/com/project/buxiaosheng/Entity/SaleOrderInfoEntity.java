/*
 * Holds the data for one sale order view in three parts: a product summary, the order header and a
 * list of sale-process log entries, each a static Serializable nested bean. The parts are
 * independent fields with no link kept between them here. Nothing ensures that the orderId in the
 * header matches the orderId in each log entry, so whoever fills the object must keep them
 * consistent. Every member is a plain getter or setter that stores or returns the field with no
 * copying, parsing or range checks.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 *  销售订单日志
 */
public class SaleOrderInfoEntity implements Serializable {

    /**
     * Each of the three top-level fields stays null until its setter runs, so a partly filled
     * object is possible and readers must check each part separately.
     */
    private ProductInfoBean productInfo;
    private SaleOrderInfoBean saleOrderInfo;
    /**
     * The getter returns this same list object, so adding or removing entries through it changes
     * the entity.
     */
    private List<OrderSaleLogListBean> orderSaleLogList;

    public List<OrderSaleLogListBean> getOrderSaleLogList() {
        return orderSaleLogList;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public SaleOrderInfoBean getSaleOrderInfo() {
        return saleOrderInfo;
    }

    public void setOrderSaleLogList(List<OrderSaleLogListBean> orderSaleLogList) {
        this.orderSaleLogList = orderSaleLogList;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public void setSaleOrderInfo(SaleOrderInfoBean saleOrderInfo) {
        this.saleOrderInfo = saleOrderInfo;
    }

    /**
     * Every value here is a String, counts and price included, so numeric text is kept exactly as
     * given and must be parsed before any sum or comparison.
     */
    public static class ProductInfoBean implements Serializable {

        private String colorCount;
        private String number;
        private String price;
        private String proCount;
        private String total;

        public String getColorCount() {
            return colorCount;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getProCount() {
            return proCount;
        }

        public String getTotal() {
            return total;
        }

        public void setColorCount(String colorCount) {
            this.colorCount = colorCount;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProCount(String proCount) {
            this.proCount = proCount;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Order header whose status and type codes are raw ints; this class maps none of them to
     * names.
     */
    public static class SaleOrderInfoBean implements Serializable {
        /**
         * approvalStatus       审核状态
         * approvalType         审核类型
         * createTime           创建时间
         * customerId           客户id
         * customerName         客户名称
         * delivererName        业务员名称
         * drawerId             操作人id
         * drawerName           操作人名称
         * electronicOrder      是否是电子单
         * notice               是否推送
         * orderDraftId         订单草稿id
         * orderId              订单id
         * orderNo              订单编号
         * orderStatus          订单状态
         * orderType            订单类型
         * payStatus            支付状态
         * thirdPartyOrderNo    第三方订单编号
         */

        private int approvalStatus;
        private int approvalType;
        /**
         * createTime is a long here, while the log entries below keep their dates as strings, so
         * the two kinds of time need different handling when they are compared or shown.
         */
        private long createTime;
        private int customerId;
        private String customerName;
        private String delivererName;
        private int drawerId;
        private String drawerName;
        /**
         * electronicOrder is an int, not a boolean, and any int is accepted; 0 is also what the
         * field reads when it was never set.
         */
        private int electronicOrder;
        /**
         * importId and orderDetailId are not described in the list above. Like the other ids they
         * are primitive ints that read 0 when never set.
         */
        private int importId;
        private int notice;
        private int orderDetailId;
        private int orderDraftId;
        private int orderId;
        /**
         * orderNo and thirdPartyOrderNo are strings, so an order number with leading zeros keeps
         * them, unlike orderId, which is an int.
         */
        private String orderNo;
        /**
         * orderStatus, orderType and payStatus are bare int codes. Nothing here limits them to a
         * set of values, so any code that is set passes through unchanged.
         */
        private int orderStatus;
        private int orderType;
        private int payStatus;
        private String thirdPartyOrderNo;

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public int getApprovalType() {
            return approvalType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDelivererName() {
            return delivererName;
        }

        public int getDrawerId() {
            return drawerId;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public int getElectronicOrder() {
            return electronicOrder;
        }

        public int getImportId() {
            return importId;
        }

        public int getNotice() {
            return notice;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public int getOrderDraftId() {
            return orderDraftId;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getThirdPartyOrderNo() {
            return thirdPartyOrderNo;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public void setApprovalType(int approvalType) {
            this.approvalType = approvalType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDelivererName(String delivererName) {
            this.delivererName = delivererName;
        }

        public void setDrawerId(int drawerId) {
            this.drawerId = drawerId;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setElectronicOrder(int electronicOrder) {
            this.electronicOrder = electronicOrder;
        }

        public void setImportId(int importId) {
            this.importId = importId;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setOrderDraftId(int orderDraftId) {
            this.orderDraftId = orderDraftId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setThirdPartyOrderNo(String thirdPartyOrderNo) {
            this.thirdPartyOrderNo = thirdPartyOrderNo;
        }
    }

    /**
     * One entry in the sale-process log list. Compared with OrderSaleLogBean in SaleLogEntity,
     * delivererId here is a String, not an int, so ids must be converted when matching entries
     * across the two types.
     */
    public static class OrderSaleLogListBean implements Serializable {
        /**
         * businessId           业务id
         * buttonColor          按钮颜色
         * buttonName           按钮名称
         * companyId            公司id
         * createdDate          创建日期
         * createdName          创建人
         * delivererId          业务员id
         * delivererName        业务员名称
         * drawerName           操作人名称
         * lastUpdatedBy        最后更新人
         * lastUpdatedDate      最后更新时间
         * orderId              订单id
         * pushStatus           是否推送消息
         * remark               备注
         * saleButtonId         销售过程id
         * smsPushStatus        是否推送短信
         */

        private int businessId;
        private String buttonColor;
        private String buttonName;
        /**
         * callPushStatus, id and imgs are not in the list above. callPushStatus is an int flag
         * kept beside pushStatus and smsPushStatus, and all three accept any int.
         */
        private int callPushStatus;
        private int companyId;
        /**
         * createdDate and lastUpdatedDate are strings, so their format is whatever was set, and
         * this class does no date parsing or ordering.
         */
        private String createdDate;
        private String createdName;
        /**
         * Held as a String although the other ids in this bean are ints, so an unset value here is
         * null, not 0.
         */
        private String delivererId;
        private String delivererName;
        private String drawerName;
        /**
         * id is a separate field from orderId and saleButtonId, and all three read 0 when unset.
         */
        private int id;
        private String imgs;
        private String lastUpdatedBy;
        private String lastUpdatedDate;
        private int orderId;
        private int pushStatus;
        private String remark;
        private int saleButtonId;
        private int smsPushStatus;

        public int getBusinessId() {
            return businessId;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public String getButtonName() {
            return buttonName;
        }

        public int getCallPushStatus() {
            return callPushStatus;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreatedName() {
            return createdName;
        }

        public String getDelivererId() {
            return delivererId;
        }

        public String getDelivererName() {
            return delivererName;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public String getRemark() {
            return remark;
        }

        public int getSaleButtonId() {
            return saleButtonId;
        }

        public int getSmsPushStatus() {
            return smsPushStatus;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setCallPushStatus(int callPushStatus) {
            this.callPushStatus = callPushStatus;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCreatedName(String createdName) {
            this.createdName = createdName;
        }

        public void setDelivererId(String delivererId) {
            this.delivererId = delivererId;
        }

        public void setDelivererName(String delivererName) {
            this.delivererName = delivererName;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleButtonId(int saleButtonId) {
            this.saleButtonId = saleButtonId;
        }

        public void setSmsPushStatus(int smsPushStatus) {
            this.smsPushStatus = smsPushStatus;
        }
    }
}
