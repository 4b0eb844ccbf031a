/*
 * Models the detail of one direct billing order as a tree of nested beans. A single DetailBean
 * holds header and payment fields. Next comes a list of OrderInfosBean, each with a product id and
 * name. Each of those holds OrderDetailInfosBean rows with a color id and name, each row holds
 * JsonArrayBean batches, and each batch holds StockDetailInfoBean entries. Every class is a
 * passive holder: getters return the stored objects and lists themselves and setters replace them,
 * so editing a returned list edits this entity. No level fills or checks another, so figures
 * repeated across levels agree only if the data put into them already agrees.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

/**
 * Neither this class nor any of its nested classes implements Serializable. Passing an instance to
 * Java object serialization throws NotSerializableException, unlike the two sibling billing
 * entities, which do implement Serializable.
 */
public class DirectBillingDetailEntity {
    /**
     * Null until setDetail is called; getDetail creates nothing on demand, so callers must
     * null-check before reading header fields.
     */
    private DetailBean detail;
    /**
     * Null until set and possibly empty even when set. getOrderInfos hands back this same list
     * instance, not a copy.
     */
    private List<OrderInfosBean> orderInfos;

    public DetailBean getDetail() {
        return detail;
    }

    public List<OrderInfosBean> getOrderInfos() {
        return orderInfos;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setOrderInfos(List<OrderInfosBean> orderInfos) {
        this.orderInfos = orderInfos;
    }

    /**
     * Header of the order: customer, contact and delivery details, bank, payment amounts, print
     * counters and type codes. Money and quantity values are kept as strings, so nothing in this
     * class parses, rounds or totals them.
     */
    public static class DetailBean {
        private String accountsDate;
        /**
         * amountReceivable and amountReceivableFalse are independent fields, and each setter
         * writes only its own field. The same holds for every pair here named X and XFalse
         * (arrearsPrice, bankName, netreceiptsPrice, receivablePrice, settleNumber): changing one
         * side leaves the other side unchanged.
         */
        private String amountReceivable;
        private String amountReceivableFalse;
        private String approvalRemark;
        private String arrearsPrice;
        private String arrearsPriceFalse;
        /**
         * bankId, contactId, customerId, orderDetailId and orderId are primitive ints that read 0
         * when never set, so 0 cannot be told apart from a missing id.
         */
        private int bankId;
        private String bankName;
        private String bankNameFalse;
        private int contactId;
        private String contactMobile;
        private String contactName;
        /**
         * createTime, createTimeStr and createdDate are three separate strings. None is derived
         * from another here, so the caller decides which one to show.
         */
        private String createTime;
        private String createTimeStr;
        private String createdDate;
        private String customerArrear;
        private int customerId;
        private String customerMobile;
        private String customerName;
        private String deliveryAddress;
        private String deliveryName;
        private String deliveryPhone;
        /**
         * Kept as a string here, as it is in DirectBillingInfoEntity, so no numeric conversion
         * happens when copying it between the two.
         */
        private String depositPrice;
        private String drawerName;
        /**
         * electronicOrder and electronicUrl are set independently; nothing here requires a URL to
         * be present for any particular electronicOrder value.
         */
        private int electronicOrder;
        private String electronicUrl;
        /**
         * One string, not a list. If it carries several entries, splitting them is the caller's
         * job.
         */
        private String imgs;
        private String labelNumber;
        private String netreceiptsPrice;
        private String netreceiptsPriceFalse;
        private int orderDetailId;
        private int orderId;
        private String orderNo;
        /**
         * orderType, payStatus, singleType and type accept any int; no constants or range checks
         * are defined in this class.
         */
        private int orderType;
        private String outNumber;
        private int payStatus;
        /**
         * Setters overwrite these counters rather than increment them, so code that counts prints
         * must read, add and set again.
         */
        private int printHouseCount;
        private int printSaleCount;
        private String rebateAmount;
        private String receivablePrice;
        private String receivablePriceFalse;
        private String remark;
        private String settleNumber;
        private String settleNumberFalse;
        /**
         * Reads 0 when absent, whereas singleType in DirectBillingInfoEntity starts at -1. Code
         * copying between the two must map that difference itself.
         */
        private int singleType;
        //第三方平台订单号
        private String thirdPartyOrderNo;
        /**
         * total is a string here but an int in DirectBillingInfoEntity, so moving it between them
         * needs parsing. Non-numeric or null text must be handled at that point.
         */
        private String total;
        /**
         * A string here; DirectBillingInfoEntity keeps trimPrice as a double.
         */
        private String trimPrice;
        private int type;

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

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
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

        public String getElectronicUrl() {
            return electronicUrl;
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

        public void setAccountsDate(String accountsDate) {
            this.accountsDate = accountsDate;
        }

        public void setAmountReceivable(String amountReceivable) {
            this.amountReceivable = amountReceivable;
        }

        /**
         * Writes only the False variant; amountReceivable keeps whatever value it already had.
         */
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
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

        public void setElectronicUrl(String electronicUrl) {
            this.electronicUrl = electronicUrl;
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
         * Any int is stored as given; nothing here checks it against a set of known payment
         * states.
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
     * One element of orderInfos: a product id and name, unit name, quantity and payment text, and
     * that product's detail rows in orderDetailInfos.
     */
    public static class OrderInfosBean {
        /**
         * labelNumber, outNumber and settleNumber also appear on each OrderDetailInfosBean row.
         * This class does not sum the rows, so the two levels may differ if the data does.
         */
        private String labelNumber;
        /**
         * Null until set. The list is stored and returned by reference, so adding to the list from
         * getOrderDetailInfos changes this bean.
         */
        private List<OrderDetailInfosBean> orderDetailInfos;
        private String outNumber;
        /**
         * paymentAmount and paymentAmountFalse are separate strings; neither setter touches the
         * other.
         */
        private String paymentAmount;
        private String paymentAmountFalse;
        /**
         * Reads 0 when absent. Child rows carry their own productId, and nothing checks that it
         * matches this one.
         */
        private int productId;
        private String productName;
        private String settleNumber;
        private String settleNumberFalse;
        private String unitName;
        /**
         * Behaves like the other fields; its getter and setter simply sit at the end of the class.
         */
        private String total;

        public String getLabelNumber() {
            return labelNumber;
        }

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

        public String getUnitName() {
            return unitName;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        /**
         * Replaces the whole list reference; the previous list is not merged or copied.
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

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * A row under one product, with a color id and name, price and quantity text,
         * settleUnitName and unitName, and its batches in jsonArray.
         */
        public static class OrderDetailInfosBean {
            private int colorId;
            private String colorName;
            /**
             * Marked transient, so any serialization that honors the modifier leaves it out. It
             * reads false on a newly built object until setExpend is called.
             */
            private transient boolean expend;
            private String labelNumber;
            private String outNumber;
            private String paymentAmount;
            private String paymentAmountFalse;
            /**
             * price and priceFalse are separate strings, and each setter writes only its own
             * field.
             */
            private String price;
            private String priceFalse;
            private int productId;
            private String productName;
            /**
             * Kept as text like DetailBean.rebateAmount; nothing here sums row values into the
             * header.
             */
            private String rebateAmount;
            private String settleNumber;
            private String settleNumberFalse;
            /**
             * settleUnitName and unitName are stored separately, and no conversion between
             * quantities in the two units happens here.
             */
            private String settleUnitName;
            private String total;
            private String unitName;
            /**
             * Null until set. Each element holds a batchNumber and that batch's stock entries.
             */
            private List<JsonArrayBean> jsonArray;

            public int getColorId() {
                return colorId;
            }

            public String getColorName() {
                return colorName;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this row.
             */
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
             * Boolean getter named with the is prefix; it only reads the transient flag.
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
             * Groups stock entries under one batchNumber string.
             */
            public static class JsonArrayBean {
                /**
                 * Each StockDetailInfoBean also carries a batchNumber, and nothing here requires
                 * it to equal this one.
                 */
                private String batchNumber;
                /**
                 * Null until set, and returned by reference from getStockDetailInfo.
                 */
                private List<StockDetailInfoBean> stockDetailInfo;

                public String getBatchNumber() {
                    return batchNumber;
                }

                public List<StockDetailInfoBean> getStockDetailInfo() {
                    return stockDetailInfo;
                }

                public void setBatchNumber(String batchNumber) {
                    this.batchNumber = batchNumber;
                }

                /**
                 * Swaps in a new list reference; entries in the old list are not carried over.
                 */
                public void setStockDetailInfo(List<StockDetailInfoBean> stockDetailInfo) {
                    this.stockDetailInfo = stockDetailInfo;
                }

                /**
                 * One stock entry: product, color and stock ids, batch and pin text, and out,
                 * settle and value figures as strings.
                 */
                public static class StockDetailInfoBean {
                    private String batchNumber;
                    /**
                     * colorId and productId repeat the ids of the enclosing rows; no check ties
                     * them together.
                     */
                    private int colorId;
                    private String outNumber;
                    /**
                     * pinNumber and value are free text; this class does not parse or validate
                     * either.
                     */
                    private String pinNumber;
                    private int productId;
                    private String settleNumberFalse;
                    /**
                     * Reads 0 when absent, so a zero stockId may mean the id was never set.
                     */
                    private int stockId;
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
                     * Stores the string unchanged; any number inside it is not read here.
                     */
                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
