/*
 * Four-level billing tree for one customer. The top holds the customer header fields. Below it
 * come OrderDetailItemsBean entries, then OrderDetailProductListBean products, then
 * OrderDetailProductItemListBean rows that carry stock and house references. Each nested class is
 * static and Serializable, so the whole tree serializes as one object graph and any level can be
 * handed on alone. Every getter returns the stored field, and list getters return the live list,
 * so edits to a returned list change this tree.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class CustomerBillingOrderInfoEntity implements Serializable {
    private String customerName;
    private String customerMobile;
    private long customerId;
    private String contactName;
    /**
     * deliveryAddressId is an int while customerId is a long, and either reads as 0 when unset.
     */
    private int deliveryAddressId;
    /**
     * This list is null when never assigned, so check it for null before iterating.
     */
    private List<OrderDetailItemsBean> orderDetailItems;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getContactName() {
        return contactName;
    }

    public int getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public List<OrderDetailItemsBean> getOrderDetailItems() {
        return orderDetailItems;
    }

    public static class OrderDetailItemsBean implements Serializable {
        /**
         * The order-level money fields (arrears, deposit, net receipts, receivable, trim) are all
         * text, so parse each one before combining them.
         */
        private String arrearsPrice;
        /**
         * bankId and bankName both refer to the bank, and nothing here checks that they match.
         */
        private long bankId;
        private String bankName;
        private String depositPrice;
        private String labelNumber;
        private String netreceiptsPrice;
        private String receivablePrice;
        private int singleType;
        /**
         * total is an int count, while labelNumber, settleNumber and outNumber are text.
         */
        private int total;
        private String settleNumber;
        /**
         * imgs is a single string, not a list.
         */
        private String imgs;
        private String outNumber;
        private String trimPrice;
        private String remark;
        /**
         * Holds the products of this order detail entry and is null if not assigned.
         */
        private List<OrderDetailProductListBean> orderDetailProductList;

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public int getSingleType() {
            return singleType;
        }

        public int getTotal() {
            return total;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getImgs() {
            return imgs;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public String getRemark() {
            return remark;
        }

        public List<OrderDetailProductListBean> getOrderDetailProductList() {
            return orderDetailProductList;
        }

        public static class OrderDetailProductListBean implements Serializable {
            private String number;
            /**
             * Each product carries its own orderDetailId, productId and productColorId as longs.
             */
            private long orderDetailId;
            private String price;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            private int total;
            private String unitName;
            /**
             * Both unit and unitName are kept, and the class does not derive one from the other.
             */
            private String unit;
            /**
             * rateType is an int code and rateValue is text, and no conversion between them
             * happens in this class.
             */
            private int rateType;
            private String rateValue;
            /**
             * Holds the item rows under this product and is null if not assigned.
             */
            private List<OrderDetailProductItemListBean> orderDetailProductItemList;

            public String getNumber() {
                return number;
            }

            public long getOrderDetailId() {
                return orderDetailId;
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

            public int getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getUnit() {
                return unit;
            }

            public int getRateType() {
                return rateType;
            }

            public String getRateValue() {
                return rateValue;
            }

            public List<OrderDetailProductItemListBean> getOrderDetailProductItemList() {
                return orderDetailProductItemList;
            }

            public static class OrderDetailProductItemListBean implements Serializable {
                /**
                 * number, value and stockNum are text, while total is an int.
                 */
                private String number;
                private String value;
                private int total;
                private String batchNumber;
                private String stockNum;
                /**
                 * stockId and houseId are longs, and houseName is stored alongside houseId rather
                 * than looked up from it.
                 */
                private long stockId;
                private long houseId;
                private String houseName;

                public String getNumber() {
                    return number;
                }

                public String getValue() {
                    return value;
                }

                public int getTotal() {
                    return total;
                }

                public String getBatchNumber() {
                    return batchNumber;
                }

                public String getStockNum() {
                    return stockNum;
                }

                public long getStockId() {
                    return stockId;
                }

                public long getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }
            }
        }
    }
}
