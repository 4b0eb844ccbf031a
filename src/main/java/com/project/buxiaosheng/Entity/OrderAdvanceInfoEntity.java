/*
 * Splits an order's detail into two parts. An OrderBean header carries amounts, status codes,
 * dates and party ids, and a list of OrderNeedResultsBean lines names product, color, unit, price
 * and quantity. Both parts are filled through setters, and their field names match the keys in the
 * sample comments. Amounts, quantities and dates are all Strings, so any arithmetic or date
 * handling happens in callers. No method here computes or checks anything, so header totals and
 * line values are never reconciled.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of an advance-receipt order plus its needed product lines. The nested beans are
 * Serializable as well.
 */
public class OrderAdvanceInfoEntity implements Serializable {

    /**
     * order : {"number":"14","deposit":"100","netreceiptsPrice":"100.00","receivableAmount":"100.00","total":"3600.00","depositPrice":"100.00","remark":"","id":21,"matter":"预付和订金","approvalStatus":-1,"buyStatus":0,"orderType":7,"accountsDate":"2020-02-14 00:00:00","imgs":"20200211183806_1696_624.jpg#","customerId":17,"orderNo":"SAD202002121313520002","orderDetailId":"wE7wMML","orderStatus":1}
     * orderNeedResults : [{"productName":"60支棉线","productColorName":"白色","unitName":"斤","price":"2.00","productId":27,"productColorId":53,"number":"200","groupName":""}]
     */

    private OrderBean order;
    /**
     * orderNeedResults stays null until set. setOrderNeedResults keeps the caller's list rather
     * than a copy, so later changes to that list show through the getter.
     */
    private List<OrderNeedResultsBean> orderNeedResults;

    public OrderBean getOrder() {
        return order;
    }

    public List<OrderNeedResultsBean> getOrderNeedResults() {
        return orderNeedResults;
    }

    /**
     * setOrder replaces the whole header without merging, so fields set earlier on the previous
     * OrderBean are dropped.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setOrderNeedResults(List<OrderNeedResultsBean> orderNeedResults) {
        this.orderNeedResults = orderNeedResults;
    }
    /**
     * The sample keys cover only some of the fields. phone, customerName, contactId, bankName,
     * bankId, drawerId, deliveryAddressId, delivererId, createdBy and companyId have no sample
     * entry, so a header filled without them leaves those Strings null and those numbers 0.
     */
    public static class OrderBean implements Serializable {
        /**
         * number : 14
         * deposit : 100
         * netreceiptsPrice : 100.00
         * receivableAmount : 100.00
         * total : 3600.00
         * depositPrice : 100.00
         * remark :
         * id : 21
         * matter : 预付和订金
         * approvalStatus : -1
         * buyStatus : 0
         * orderType : 7
         * accountsDate : 2020-02-14 00:00:00
         * imgs : 20200211183806_1696_624.jpg#
         * customerId : 17
         * orderNo : SAD202002121313520002
         * orderDetailId : wE7wMML
         * orderStatus : 1
         */

        private String number;//订单数量
        /**
         * deposit, netreceiptsPrice, receivableAmount, total and depositPrice are Strings, and the
         * sample mixes "100" with "100.00". Comparing them as text can report two equal sums as
         * different, so they must be parsed to numbers before comparing or adding.
         */
        private String deposit;//定金
        private String netreceiptsPrice;//定金已收款
        private String receivableAmount;//应收金额
        private String total;//订单总金额
        private String depositPrice;//定金填写的金额
        private String phone;//客户手机号
        /**
         * remark and matter are separate text fields, and the sample fills matter while leaving
         * remark empty, so code showing notes must choose which one to read.
         */
        private String remark;
        private long id;//订单id
        private String customerName;//客户名称
        private String matter;//订单备注
        /**
         * An int defaults to 0, and 0 is also one of the listed codes, so a header whose
         * approvalStatus was never set reads the same as that code.
         */
        private int approvalStatus;//审批状态 -1-未提交 0-待审核 1-待完成 2-已完成
        /**
         * buyStatus and orderStatus carry codes whose meaning this class does not define; they are
         * stored and returned unchanged.
         */
        private int buyStatus;
        /**
         * Nothing here checks that the stored orderType is one of the listed codes.
         */
        private int orderType;//订单类型 5-销售订单 7-预收订单
        /**
         * accountsDate is kept as text in the sample's date-and-time form and is never parsed
         * here.
         */
        private String accountsDate;//结算时间
        /**
         * imgs is one String rather than a list, so splitting it into separate image names is left
         * to callers.
         */
        private String imgs;
        private long customerId;//客户id
        private String orderNo;//单号
        /**
         * orderDetailId is text while id is a long, so the two identify the order in different
         * forms, and neither is derived from the other here.
         */
        private String orderDetailId;//单号id
        private int orderStatus;
        private long contactId;//客户联系人人id
        private String bankName;//开户行
        private long bankId;//银行卡id
        private long drawerId;//经手人id
        /**
         * deliveryAddressId is an int while every other numeric id in the header is a long, so
         * setDeliveryAddressId takes an int.
         */
        private int deliveryAddressId;//客户收货地址id
        private long delivererId;//业务员id
        /**
         * createdBy holds an id but is typed as a String, unlike the long ids around it.
         */
        private String createdBy;//创建人id
        private long companyId;//公司id
        public String getAccountsDate() {
            return accountsDate;
        }

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public long getCompanyId() {
            return companyId;
        }

        public long getContactId() {
            return contactId;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public long getDelivererId() {
            return delivererId;
        }

        public int getDeliveryAddressId() {
            return deliveryAddressId;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public long getDrawerId() {
            return drawerId;
        }

        public long getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getMatter() {
            return matter;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderDetailId() {
            return orderDetailId;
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

        public String getPhone() {
            return phone;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getTotal() {
            return total;
        }

        public void setAccountsDate(String accountsDate) {
            this.accountsDate = accountsDate;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public void setBankId(long bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setContactId(long contactId) {
            this.contactId = contactId;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDelivererId(long delivererId) {
            this.delivererId = delivererId;
        }

        public void setDeliveryAddressId(int deliveryAddressId) {
            this.deliveryAddressId = deliveryAddressId;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setDrawerId(long drawerId) {
            this.drawerId = drawerId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setMatter(String matter) {
            this.matter = matter;
        }

        public void setNetreceiptsPrice(String netreceiptsPrice) {
            this.netreceiptsPrice = netreceiptsPrice;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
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

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReceivableAmount(String receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Each line carries names for product, color and unit next to their ids, so the names can be
     * shown straight from the line. price and number are Strings, and groupName may be an empty
     * string, as the sample shows.
     */
    public static class OrderNeedResultsBean implements Serializable {
        /**
         * productName : 60支棉线
         * productColorName : 白色
         * unitName : 斤
         * price : 2.00
         * productId : 27
         * productColorId : 53
         * number : 200
         * groupName :
         */

        private String productName;//产品名称
        private String productColorName;//产品色号名称
        private String unitName;//单位名称
        /**
         * price and number stay text, so the caller must parse both before computing a line
         * amount.
         */
        private String price;//价格
        /**
         * productId and productColorId are longs, matching the ids in NewDocumentaryEntity, so
         * values copy across without a cast.
         */
        private long productId;//产品id
        private long productColorId;//产品色号id
        private String number;//数量
        private String groupName;//颜色组

        public String getGroupName() {
            return groupName;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
