/*
 * Holds one saved order draft as a four-level tree of plain serializable beans. The root keeps the
 * customer and contact header values, one OrderBean with the order-level fields, and a list of
 * OrderDetailItemsBean. Each item holds OrderDetailProductListBean rows, and each of those holds
 * OrderDetailProductItemListBean rows. Every field has a getter and a setter that read or assign
 * it directly, with no checks, defaults or derived values, so unset numbers read as 0 and unset
 * strings and lists read as null. No serialVersionUID is declared, so Java serialization computes
 * one for each class from its shape, and changing fields or public methods of any bean changes
 * that value.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the draft tree. A fresh instance has every reference field null and every number 0 until
 * the matching setter is called, so callers that walk getOrder() or getOrderDetailItems() must
 * handle null.
 */
public class OrderDraftEntity implements Serializable {

    /**
     * Order-level values live in this single bean rather than in the root's own fields, so code
     * that fills a draft has to set both.
     */
    private OrderBean order;

    /**
     * Kept apart from OrderBean.accountsDate: setting one never updates the other, and nothing
     * here parses the string as a date.
     */
    private String accountsDate;

    /**
     * Held as long here, while OrderBean.contactId is an int, so copying this value into OrderBean
     * needs an explicit narrowing cast, and values above Integer.MAX_VALUE would not survive it.
     */
    private long contactId;

    /**
     * Held as long while OrderBean.customerId is an int; the same narrowing cast applies when one
     * is copied into the other.
     */
    private long customerId;

    /**
     * Its getter and setter sit after the list accessors; their position has no effect on
     * behaviour.
     */
    private String customerMobile;

    /**
     * An int that reads as 0 when never set, so a 0 here cannot tell "unset" apart from a stored
     * 0.
     */
    private int deliveryAddressId;

    /**
     * An int at draft level, whereas OrderDetailProductItemListBean.houseId is a long; the two are
     * stored independently.
     */
    private int houseId;

    private String contactName;

    private String customerName;

    /**
     * Stays null until setOrderDetailItems is called, so iterating getOrderDetailItems() on a
     * fresh draft throws NullPointerException.
     */
    private List<OrderDetailItemsBean> orderDetailItems;

    /**
     * Keeps the caller's OrderBean instance itself, so later changes made through the caller's
     * reference show up in this draft.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setAccountsDate(String accountsDate) {
        this.accountsDate = accountsDate;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setDeliveryAddressId(int deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    /**
     * Stores the given list reference without copying; adding or removing items through the
     * caller's list afterwards changes this draft too.
     */
    public void setOrderDetailItems(List<OrderDetailItemsBean> orderDetailItems) {
        this.orderDetailItems = orderDetailItems;
    }

    public OrderBean getOrder() {
        return order;
    }

    public String getAccountsDate() {
        return accountsDate;
    }

    public long getContactId() {
        return contactId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public int getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public int getHouseId() {
        return houseId;
    }

    /**
     * Returns the stored list instance itself, so mutating the result edits the draft in place.
     */
    public List<OrderDetailItemsBean> getOrderDetailItems() {
        return orderDetailItems;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Static nested bean, so it can be created with new OrderDraftEntity.OrderBean() and needs no
     * enclosing OrderDraftEntity instance.
     */
    public static class OrderBean implements Serializable {

        /**
         * Status-like values are plain int codes that are stored and returned unchanged; nothing
         * here gives meaning to any value, and an unset field reads as 0.
         */
        private int approvalStatus;

        /**
         * An int here, while OrderDetailItemsBean.bankId is a long.
         */
        private int bankId;

        private int payStatus;

        /**
         * An int that is separate from the string depositPrice below; neither is derived from the
         * other.
         */
        private int deposit;

        /**
         * One string as given; nothing here splits it into separate entries.
         */
        private String imgs;

        private String remark;

        private int companyId;

        /**
         * An int id, narrower than the long ids used by the nested beans;
         * OrderDetailItemsBean.orderId is a long, so copying it here needs a cast.
         */
        private int id;

        private int orderType;

        /**
         * The int counterpart of the root's long contactId; the two are not linked.
         */
        private int contactId;

        private int buyStatus;

        private int orderDetailId;

        /**
         * Amount kept as text with no parsing or rounding, so comparisons must convert first:
         * "10.0" and "10" differ as strings although they are equal as numbers.
         */
        private String depositPrice;

        private String matter;

        /**
         * Independent of the root's accountsDate field of the same name.
         */
        private String accountsDate;

        private int drawerId;

        private int electronicOrder;

        /**
         * A long, while createdDate further down is a string; the two fields are set separately
         * and never derived from each other.
         */
        private long createTime;

        private String orderNo;

        private int delivererId;

        private int customerId;

        /**
         * Like the other amounts in this bean, it is a string returned exactly as it was set.
         */
        private String receivableAmount;

        private String netreceiptsPrice;

        /**
         * A string, unlike the int counts used elsewhere in the tree.
         */
        private String number;

        /**
         * Another int code, stored as given and reading as 0 when unset.
         */
        private int fictitiousOrder;

        private int orderStatus;

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setContactId(int contactId) {
            this.contactId = contactId;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setMatter(String matter) {
            this.matter = matter;
        }

        public void setAccountsDate(String accountsDate) {
            this.accountsDate = accountsDate;
        }

        public void setDrawerId(int drawerId) {
            this.drawerId = drawerId;
        }

        public void setElectronicOrder(int electronicOrder) {
            this.electronicOrder = electronicOrder;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setDelivererId(int delivererId) {
            this.delivererId = delivererId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setReceivableAmount(String receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setNetreceiptsPrice(String netreceiptsPrice) {
            this.netreceiptsPrice = netreceiptsPrice;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setFictitiousOrder(int fictitiousOrder) {
            this.fictitiousOrder = fictitiousOrder;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public int getBankId() {
            return bankId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getDeposit() {
            return deposit;
        }

        public String getImgs() {
            return imgs;
        }

        public String getRemark() {
            return remark;
        }

        public int getCompanyId() {
            return companyId;
        }

        public int getId() {
            return id;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getContactId() {
            return contactId;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getMatter() {
            return matter;
        }

        public String getAccountsDate() {
            return accountsDate;
        }

        public int getDrawerId() {
            return drawerId;
        }

        public int getElectronicOrder() {
            return electronicOrder;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getDelivererId() {
            return delivererId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public String getNumber() {
            return number;
        }

        public int getFictitiousOrder() {
            return fictitiousOrder;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        /**
         * Declared among the accessors instead of with the other fields; this placement changes
         * nothing at runtime.
         */
        private String createdDate;
        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        /**
         * A plain string with accessors, stored and returned without any checks.
         */
        private String createdBy;
        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }
        public String getCreatedBy() {
            return createdBy;
        }

        /**
         * Set only through its setter; nothing in this bean updates it when other fields change.
         */
        private String lastUpdatedDate;
        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }
        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        /**
         * Like lastUpdatedDate, it changes only when the caller sets it.
         */
        private String lastUpdatedBy;
        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }
        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }
    }

    /**
     * Second level of the tree. Each instance carries its own amounts and its own product list; it
     * keeps no reference back to the root or to the OrderBean.
     */
    public static class OrderDetailItemsBean implements Serializable {
        /**
         * A long id; no uniqueness among the items of one list is enforced here.
         */
        private long id;

        /**
         * A string, while total below is an int; the two are stored separately.
         */
        private String settleNumber;

        /**
         * Amount text kept unparsed, like every price field of this bean.
         */
        private String trimPrice;

        private long companyId;

        /**
         * Int code stored as given; an unset value reads as 0.
         */
        private int type;

        private String outNumber;

        private String remark;

        /**
         * Another int code with no meaning attached in this class.
         */
        private int singleType;

        /**
         * A long, while OrderBean.id is an int; nothing here checks that the two match.
         */
        private long orderId;

        private long bankId;

        /**
         * Reads as 0 when unset and is never recomputed from orderDetailProductList.
         */
        private int total;

        private String labelNumber;

        /**
         * Stored alongside bankId with no lookup between them, so each must be set on its own.
         */
        private String bankName;

        private String netreceiptsPrice;

        private String depositPrice;

        private String receivablePrice;

        private String imgs;

        /**
         * Kept as text; nothing here computes it from the other price strings such as
         * receivablePrice and netreceiptsPrice.
         */
        private String arrearsPrice;

        private long createTime;

        /**
         * Null until setOrderDetailProductList is called.
         */
        private List<OrderDetailProductListBean> orderDetailProductList;

        public void setId(long id) {
            this.id = id;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public void setTrimPrice(String trimPrice) {
            this.trimPrice = trimPrice;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSingleType(int singleType) {
            this.singleType = singleType;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setBankId(long bankId) {
            this.bankId = bankId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setNetreceiptsPrice(String netreceiptsPrice) {
            this.netreceiptsPrice = netreceiptsPrice;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setReceivablePrice(String receivablePrice) {
            this.receivablePrice = receivablePrice;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list change this item.
         */
        public void setOrderDetailProductList(List<OrderDetailProductListBean> orderDetailProductList) {
            this.orderDetailProductList = orderDetailProductList;
        }

        public long getId() {
            return id;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public long getCompanyId() {
            return companyId;
        }

        public int getType() {
            return type;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getRemark() {
            return remark;
        }

        public int getSingleType() {
            return singleType;
        }

        public long getOrderId() {
            return orderId;
        }

        public long getBankId() {
            return bankId;
        }

        public int getTotal() {
            return total;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public String getImgs() {
            return imgs;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Returns the live list, or null if it was never set.
         */
        public List<OrderDetailProductListBean> getOrderDetailProductList() {
            return orderDetailProductList;
        }

        /**
         * Third level of the tree, nested inside OrderDetailItemsBean and reachable as
         * OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean; static, so it needs no
         * enclosing instance.
         */
        public static class OrderDetailProductListBean implements Serializable {
            private long id;

            /**
             * A string that is kept separate from the int total below.
             */
            private String number;

            /**
             * Stored next to productColorName with no lookup between them; each is set on its own.
             */
            private long productColorId;

            /**
             * Kept independent of unit below; setting one leaves the other unchanged.
             */
            private String unitName;

            private long productId;

            private String productColorName;

            /**
             * Price as unparsed text; nothing here multiplies it by a quantity.
             */
            private String price;

            private long companyId;

            /**
             * An int that reads as 0 when unset and is not derived from
             * orderDetailProductItemList.
             */
            private int total;

            private String unit;

            /**
             * A long that is stored as given and never compared with the enclosing item's id.
             */
            private long orderDetailId;

            private String productName;

            private long createTime;

            /**
             * Paired in name with rateType, but this class never combines the two; it only stores
             * them.
             */
            private String rateValue;

            private int rateType;

            /**
             * Leaf rows for this product; null until the setter is called.
             */
            private List<OrderDetailProductItemListBean> orderDetailProductItemList;

            public void setId(long id) {
                this.id = id;
            }
            public void setNumber(String number) {
                this.number = number;
            }

            public void setProductColorId(long productColorId) {
                this.productColorId = productColorId;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setCompanyId(long companyId) {
                this.companyId = companyId;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setOrderDetailId(long orderDetailId) {
                this.orderDetailId = orderDetailId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setRateValue(String rateValue) {
                this.rateValue = rateValue;
            }

            public void setRateType(int rateType) {
                this.rateType = rateType;
            }

            public long getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public long getProductColorId() {
                return productColorId;
            }

            public String getUnitName() {
                return unitName;
            }

            public long getProductId() {
                return productId;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public String getPrice() {
                return price;
            }

            public long getCompanyId() {
                return companyId;
            }

            public int getTotal() {
                return total;
            }

            public String getUnit() {
                return unit;
            }

            public long getOrderDetailId() {
                return orderDetailId;
            }

            public String getProductName() {
                return productName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getRateValue() {
                return rateValue;
            }

            public int getRateType() {
                return rateType;
            }

            public List<OrderDetailProductItemListBean> getOrderDetailProductItemList() {
                return orderDetailProductItemList;
            }

            /**
             * Stores the caller's list without copying.
             */
            public void setOrderDetailProductItemList(List<OrderDetailProductItemListBean> orderDetailProductItemList) {
                this.orderDetailProductItemList = orderDetailProductItemList;
            }

            /**
             * Leaf of the tree, with no further nested list; static, so it can be created on its
             * own.
             */
            public static class OrderDetailProductItemListBean implements Serializable {

                /**
                 * A long here, while the root draft's houseId is an int.
                 */
                private long houseId;

                private long stockId;

                private String batchNumber;

                /**
                 * Stored with houseId, and nothing here keeps the two consistent.
                 */
                private String houseName;

                /**
                 * Int code that reads as 0 when unset.
                 */
                private int status;

                private String value;

                /**
                 * A string kept apart from the long createTime field of this bean.
                 */
                private String createdDate;

                /**
                 * Text, while total is an int; neither value is computed from the other.
                 */
                private String stockNum;

                /**
                 * A long value stored as given; the bean keeps no reference to the product row
                 * that holds it.
                 */
                private long detailProductId;

                private long id;

                private int total;

                private long createTime;

                /**
                 * Another string count next to the int total.
                 */
                private String number;

                private long companyId;

                public void setHouseId(long houseId) {
                    this.houseId = houseId;
                }

                public void setStockId(long stockId) {
                    this.stockId = stockId;
                }

                public void setBatchNumber(String batchNumber) {
                    this.batchNumber = batchNumber;
                }

                public void setHouseName(String houseName) {
                    this.houseName = houseName;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setCreatedDate(String createdDate) {
                    this.createdDate = createdDate;
                }

                public void setStockNum(String stockNum) {
                    this.stockNum = stockNum;
                }

                public void setDetailProductId(long detailProductId) {
                    this.detailProductId = detailProductId;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setCompanyId(long companyId) {
                    this.companyId = companyId;
                }

                public long getHouseId() {
                    return houseId;
                }

                public long getStockId() {
                    return stockId;
                }

                public String getBatchNumber() {
                    return batchNumber;
                }

                public String getHouseName() {
                    return houseName;
                }

                public int getStatus() {
                    return status;
                }

                public String getValue() {
                    return value;
                }

                public String getCreatedDate() {
                    return createdDate;
                }

                public String getStockNum() {
                    return stockNum;
                }

                public long getDetailProductId() {
                    return detailProductId;
                }

                public long getId() {
                    return id;
                }

                public int getTotal() {
                    return total;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getNumber() {
                    return number;
                }

                public long getCompanyId() {
                    return companyId;
                }

            }

        }

    }
}
