/*
 * Holds one customer billing record as a tree of plain data objects, with no logic beyond getters
 * and setters. The top object has one DetailBean with header values for the record and a list of
 * OrderInfosBean entries. Each entry holds a list of OrderDetailInfosBean rows. Each row holds a
 * list of JsonArrayBean groups, and each group holds a list of StockDetailInfoBean items. Nothing
 * here computes, validates or cross-checks a value, so any totals, statuses or ids that repeat
 * across levels must be kept consistent by the code that fills the tree.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

/**
 * Root of the tree; both of its fields start null until the matching setter runs, so callers must
 * handle a null detail and a null list, not only an empty one.
 */
public class CustomerBillingDetailEntity {

    /**
     * Header values for the whole record; exactly one per entity, unlike the per-product entries
     * in orderInfos.
     */
    private DetailBean detail;
    /**
     * Per-product entries; order is whatever order the caller's list has, because nothing here
     * sorts or deduplicates them.
     */
    private List<OrderInfosBean> orderInfos;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Returns the stored list object itself, so adding or removing through the returned list
     * changes this entity's contents directly.
     */
    public List<OrderInfosBean> getOrderInfos() {
        return orderInfos;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits the caller makes to
     * that list show up here, and passing null clears the entries.
     */
    public void setOrderInfos(List<OrderInfosBean> orderInfos) {
        this.orderInfos = orderInfos;
    }

    /**
     * Static nested class, so it can be created without a CustomerBillingDetailEntity instance and
     * attached later through setDetail.
     */
    public static class DetailBean {

        /**
         * Dates, amounts and quantities in this class are kept as text exactly as supplied; a
         * caller that needs arithmetic must parse them and handle null or malformed strings
         * itself.
         */
        private String accountsDate;
        /**
         * Several fields come in pairs where one name adds the suffix False, such as
         * amountReceivable and amountReceivableFalse; each pair is two independent fields, and
         * setting one never changes the other.
         */
        private String amountReceivable;
        private String amountReceivableFalse;
        private String approvalRemark;
        private String arrearsPrice;
        private String arrearsPriceFalse;
        /**
         * Numeric id and code fields are primitives, so an unset value reads as 0 instead of null;
         * for example a DetailBean whose bankId was never set returns 0 from getBankId while
         * getBankName returns null.
         */
        private int bankId;
        private String bankName;
        private String bankNameFalse;
        private int contactId;
        private String contactMobile;
        private String contactName;
        /**
         * createTime and createTimeFormat are stored separately; nothing here derives one from the
         * other, so they can disagree if only one is set.
         */
        private long createTime;
        private String createTimeFormat;
        private String createdDate;
        private String customerArrear;
        private int customerId;
        private String customerMobile;
        private String customerName;
        private String deliveryAddress;
        private String deliveryName;
        private String deliveryPhone;
        private String depositPrice;
        private String drawerName;
        /**
         * Plain int code with no range check; any int, including negatives, is stored as given.
         */
        private int electronicOrder;
        /**
         * A single String, not a list; any splitting into several images happens outside this
         * class.
         */
        private String imgs;
        private String labelNumber;
        private String netreceiptsPrice;
        private String netreceiptsPriceFalse;
        /**
         * orderDetailId is an int while orderDetailIdFalse is a String; they are unrelated fields
         * as far as this code goes, and an unset orderDetailId reads as 0.
         */
        private int orderDetailId;
        private String orderDetailIdFalse;
        private int orderId;
        private String orderNo;
        private int orderType;
        private String outNumber;
        /**
         * Status and print counters are plain ints with no bounds; nothing here increments the
         * print counts, so they change only through their setters.
         */
        private int payStatus;
        private int printHouseCount;
        private int printSaleCount;
        private String rebateAmount;
        private String receivablePrice;
        private String receivablePriceFalse;
        private String remark;
        private String settleNumber;
        private String settleNumberFalse;
        private int singleType;
        private String thirdPartyOrderNo;
        /**
         * Header total is stored independently of the totals in each OrderInfosBean; it is not
         * summed from them here.
         */
        private String total;
        private String trimPrice;
        private int type;

        /**
         * Each getter in DetailBean returns its field unchanged, with no formatting or null
         * substitution.
         */
        public String getAccountsDate() {
            return accountsDate;
        }

        public String getAmountReceivable() {
            return amountReceivable;
        }

        public String getAmountReceivableFalse() {
            return amountReceivableFalse;
        }

        public String getApprovalRemark() {
            return approvalRemark;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public String getArrearsPriceFalse() {
            return arrearsPriceFalse;
        }

        public int getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNameFalse() {
            return bankNameFalse;
        }

        public int getContactId() {
            return contactId;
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

        public String getCreateTimeFormat() {
            return createTimeFormat;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCustomerArrear() {
            return customerArrear;
        }

        public int getCustomerId() {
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

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getDeliveryPhone() {
            return deliveryPhone;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public int getElectronicOrder() {
            return electronicOrder;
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

        public String getNetreceiptsPriceFalse() {
            return netreceiptsPriceFalse;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public String getOrderDetailIdFalse() {
            return orderDetailIdFalse;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getPrintHouseCount() {
            return printHouseCount;
        }

        public int getPrintSaleCount() {
            return printSaleCount;
        }

        public String getRebateAmount() {
            return rebateAmount;
        }

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public String getReceivablePriceFalse() {
            return receivablePriceFalse;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getSettleNumberFalse() {
            return settleNumberFalse;
        }

        public int getSingleType() {
            return singleType;
        }

        public String getThirdPartyOrderNo() {
            return thirdPartyOrderNo;
        }

        public String getTotal() {
            return total;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public int getType() {
            return type;
        }

        /**
         * Each setter in DetailBean overwrites its field with no validation, trimming or parsing,
         * and accepts null for every String field.
         */
        public void setAccountsDate(String accountsDate) {
            this.accountsDate = accountsDate;
        }

        public void setAmountReceivable(String amountReceivable) {
            this.amountReceivable = amountReceivable;
        }

        public void setAmountReceivableFalse(String amountReceivableFalse) {
            this.amountReceivableFalse = amountReceivableFalse;
        }

        public void setApprovalRemark(String approvalRemark) {
            this.approvalRemark = approvalRemark;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
        }

        public void setArrearsPriceFalse(String arrearsPriceFalse) {
            this.arrearsPriceFalse = arrearsPriceFalse;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNameFalse(String bankNameFalse) {
            this.bankNameFalse = bankNameFalse;
        }

        public void setContactId(int contactId) {
            this.contactId = contactId;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        /**
         * Setting createTime leaves createTimeFormat and createdDate untouched; callers that
         * change one must set the others themselves if they must match.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeFormat(String createTimeFormat) {
            this.createTimeFormat = createTimeFormat;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCustomerArrear(String customerArrear) {
            this.customerArrear = customerArrear;
        }

        public void setCustomerId(int customerId) {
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

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public void setDeliveryPhone(String deliveryPhone) {
            this.deliveryPhone = deliveryPhone;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setElectronicOrder(int electronicOrder) {
            this.electronicOrder = electronicOrder;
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

        public void setNetreceiptsPriceFalse(String netreceiptsPriceFalse) {
            this.netreceiptsPriceFalse = netreceiptsPriceFalse;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setOrderDetailIdFalse(String orderDetailIdFalse) {
            this.orderDetailIdFalse = orderDetailIdFalse;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        /**
         * Any int is accepted as payStatus; meanings of particular values are not defined in this
         * class.
         */
        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPrintHouseCount(int printHouseCount) {
            this.printHouseCount = printHouseCount;
        }

        public void setPrintSaleCount(int printSaleCount) {
            this.printSaleCount = printSaleCount;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public void setReceivablePrice(String receivablePrice) {
            this.receivablePrice = receivablePrice;
        }

        public void setReceivablePriceFalse(String receivablePriceFalse) {
            this.receivablePriceFalse = receivablePriceFalse;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public void setSettleNumberFalse(String settleNumberFalse) {
            this.settleNumberFalse = settleNumberFalse;
        }

        public void setSingleType(int singleType) {
            this.singleType = singleType;
        }

        public void setThirdPartyOrderNo(String thirdPartyOrderNo) {
            this.thirdPartyOrderNo = thirdPartyOrderNo;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTrimPrice(String trimPrice) {
            this.trimPrice = trimPrice;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One per-product entry, holding its own quantity and amount strings plus the detail rows for
     * that product; its labelNumber, outNumber, settleNumber and total are separate from the
     * same-named DetailBean fields.
     */
    public static class OrderInfosBean {

        private String labelNumber;
        /**
         * Detail rows for this entry; null until set, and held by reference like the outer list.
         */
        private List<OrderDetailInfosBean> orderDetailInfos;
        private String outNumber;
        /**
         * paymentAmount and paymentAmountFalse are two independent strings, stored and returned as
         * given.
         */
        private String paymentAmount;
        private String paymentAmountFalse;
        /**
         * productId reads as 0 when never set; nothing checks that the rows below carry the same
         * productId.
         */
        private int productId;
        private String productName;
        private String settleNumber;
        private String settleNumberFalse;
        private String total;
        private String unitName;

        public String getLabelNumber() {
            return labelNumber;
        }

        /**
         * Returns the stored list object, so changes made through it alter this entry directly.
         */
        public List<OrderDetailInfosBean> getOrderDetailInfos() {
            return orderDetailInfos;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getPaymentAmountFalse() {
            return paymentAmountFalse;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getSettleNumberFalse() {
            return settleNumberFalse;
        }

        public String getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        /**
         * Stores the given list reference without copying; null is accepted and later returned by
         * getOrderDetailInfos.
         */
        public void setOrderDetailInfos(List<OrderDetailInfosBean> orderDetailInfos) {
            this.orderDetailInfos = orderDetailInfos;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public void setPaymentAmountFalse(String paymentAmountFalse) {
            this.paymentAmountFalse = paymentAmountFalse;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public void setSettleNumberFalse(String settleNumberFalse) {
            this.settleNumberFalse = settleNumberFalse;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * One detail row, per color within a product, with its own price, quantity and amount
         * strings and a list of grouped stock items.
         */
        public static class OrderDetailInfosBean {

            private int colorId;
            private String colorName;
            /**
             * Groups of stock items for this row; null until set, and each group carries its own
             * batchNumber.
             */
            private List<JsonArrayBean> jsonArray;
            private String labelNumber;
            private String outNumber;
            private String paymentAmount;
            private String paymentAmountFalse;
            /**
             * price and priceFalse are separate strings; this class never compares them or
             * multiplies price by any quantity to get an amount.
             */
            private String price;
            private String priceFalse;
            private int productId;
            private String productName;
            /**
             * rebateAmount here is stored apart from the DetailBean rebateAmount; no sum links
             * them.
             */
            private String rebateAmount;
            private String settleNumber;
            private String settleNumberFalse;
            private String settleUnitName;
            private String total;
            private String unitName;

            /**
             * Marked transient, so Java serialization leaves it out and a deserialized row starts
             * with false; it is the only field in this file with that modifier, so it holds
             * per-instance state that is not part of the stored data.
             */
            transient boolean expend;

            public int getColorId() {
                return colorId;
            }

            public String getColorName() {
                return colorName;
            }

            public List<JsonArrayBean> getJsonArray() {
                return jsonArray;
            }

            public String getLabelNumber() {
                return labelNumber;
            }

            public String getOutNumber() {
                return outNumber;
            }

            public String getPaymentAmount() {
                return paymentAmount;
            }

            public String getPaymentAmountFalse() {
                return paymentAmountFalse;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceFalse() {
                return priceFalse;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getRebateAmount() {
                return rebateAmount;
            }

            public String getSettleNumber() {
                return settleNumber;
            }

            public String getSettleNumberFalse() {
                return settleNumberFalse;
            }

            public String getSettleUnitName() {
                return settleUnitName;
            }

            public String getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            /**
             * Returns the flag as last set on this object; a new row reports false until
             * setExpend(true) is called.
             */
            public boolean isExpend() {
                return expend;
            }

            public void setColorId(int colorId) {
                this.colorId = colorId;
            }

            public void setColorName(String colorName) {
                this.colorName = colorName;
            }

            /**
             * Only changes this row's flag; other rows and nested groups are not affected.
             */
            public void setExpend(boolean expend) {
                this.expend = expend;
            }

            public void setJsonArray(List<JsonArrayBean> jsonArray) {
                this.jsonArray = jsonArray;
            }

            public void setLabelNumber(String labelNumber) {
                this.labelNumber = labelNumber;
            }

            public void setOutNumber(String outNumber) {
                this.outNumber = outNumber;
            }

            public void setPaymentAmount(String paymentAmount) {
                this.paymentAmount = paymentAmount;
            }

            public void setPaymentAmountFalse(String paymentAmountFalse) {
                this.paymentAmountFalse = paymentAmountFalse;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceFalse(String priceFalse) {
                this.priceFalse = priceFalse;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setRebateAmount(String rebateAmount) {
                this.rebateAmount = rebateAmount;
            }

            public void setSettleNumber(String settleNumber) {
                this.settleNumber = settleNumber;
            }

            public void setSettleNumberFalse(String settleNumberFalse) {
                this.settleNumberFalse = settleNumberFalse;
            }

            public void setSettleUnitName(String settleUnitName) {
                this.settleUnitName = settleUnitName;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            /**
             * One group of stock items, keyed by batchNumber, inside a detail row.
             */
            public static class JsonArrayBean {

                private String batchNumber;
                /**
                 * Items in this group; nothing enforces that each item's own batchNumber equals
                 * the group's batchNumber.
                 */
                private List<StockDetailInfoBean> stockDetailInfo;

                public String getBatchNumber() {
                    return batchNumber;
                }

                /**
                 * Returns the stored list object, so callers that edit it change the group itself.
                 */
                public List<StockDetailInfoBean> getStockDetailInfo() {
                    return stockDetailInfo;
                }

                public void setBatchNumber(String batchNumber) {
                    this.batchNumber = batchNumber;
                }

                /**
                 * Stores the given list reference as is; null is accepted.
                 */
                public void setStockDetailInfo(List<StockDetailInfoBean> stockDetailInfo) {
                    this.stockDetailInfo = stockDetailInfo;
                }

                /**
                 * The innermost level of the tree, one stock item with its own ids and text
                 * values.
                 */
                public static class StockDetailInfoBean {

                    /**
                     * batchNumber repeats the parent group's field, and productId and colorId
                     * repeat the detail row's fields; all are set separately and may differ if
                     * callers set them inconsistently.
                     */
                    private String batchNumber;
                    private int colorId;
                    private String outNumber;
                    private String pinNumber;
                    private int productId;
                    private String settleNumberFalse;
                    /**
                     * stockId is a primitive int, so an item without one reads as 0, which cannot
                     * be told apart from a real id of 0 here.
                     */
                    private int stockId;
                    /**
                     * value is free text with no parsing; a caller reading a number from it must
                     * handle null or non-numeric strings.
                     */
                    private String value;

                    public String getBatchNumber() {
                        return batchNumber;
                    }

                    public int getColorId() {
                        return colorId;
                    }

                    public String getOutNumber() {
                        return outNumber;
                    }

                    public String getPinNumber() {
                        return pinNumber;
                    }

                    public int getProductId() {
                        return productId;
                    }

                    public String getSettleNumberFalse() {
                        return settleNumberFalse;
                    }

                    public int getStockId() {
                        return stockId;
                    }

                    /**
                     * Returns the stored text unchanged; null if setValue was never called.
                     */
                    public String getValue() {
                        return value;
                    }

                    public void setBatchNumber(String batchNumber) {
                        this.batchNumber = batchNumber;
                    }

                    public void setColorId(int colorId) {
                        this.colorId = colorId;
                    }

                    public void setOutNumber(String outNumber) {
                        this.outNumber = outNumber;
                    }

                    public void setPinNumber(String pinNumber) {
                        this.pinNumber = pinNumber;
                    }

                    public void setProductId(int productId) {
                        this.productId = productId;
                    }

                    public void setSettleNumberFalse(String settleNumberFalse) {
                        this.settleNumberFalse = settleNumberFalse;
                    }

                    public void setStockId(int stockId) {
                        this.stockId = stockId;
                    }

                    /**
                     * Overwrites the stored text with no validation; passing null clears it.
                     */
                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
