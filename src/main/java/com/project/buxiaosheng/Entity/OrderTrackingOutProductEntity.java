/*
 * Carries one order's outgoing-product data as a tree of plain beans with no logic: one DetailBean
 * of customer and contact fields, a flat list of OrderHouseListBean rows, and a list of
 * OutProductResultListBean groups. Each group can carry its items twice, once nested under
 * BatchNumberListBean entries and once as a flat itemList, both typed as
 * BatchNumberListBean.ItemListBean. Every field starts at its Java default (null, 0 or false)
 * except ItemListBean.isSelect, which starts true. Getters and setters only read and store the
 * field, and lists are kept by reference rather than copied.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The three top-level fields are independent of each other. Each setter replaces the whole
 * reference, and each getter hands back that same object, so a change a caller makes to a returned
 * list or bean is seen by every other holder of this entity.
 */
public class OrderTrackingOutProductEntity implements Serializable {

    /**
     * Single summary record. It stays null until setDetail is called, so readers must check for
     * null before reading customer fields.
     */
    private DetailBean detail;
    /**
     * Flat rows, one OrderHouseListBean per entry, kept in whatever order the list was given; null
     * until set.
     */
    private List<OrderHouseListBean> orderHouseList;
    /**
     * Grouped results. Each entry may hold both batch-grouped items and a flat item list, and
     * nothing here keeps the two in step.
     */
    private List<OutProductResultListBean> outProductResultList;

    public DetailBean getDetail() {
        return detail;
    }

    public List<OrderHouseListBean> getOrderHouseList() {
        return orderHouseList;
    }

    public List<OutProductResultListBean> getOutProductResultList() {
        return outProductResultList;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setOrderHouseList(List<OrderHouseListBean> orderHouseList) {
        this.orderHouseList = orderHouseList;
    }

    public void setOutProductResultList(List<OutProductResultListBean> outProductResultList) {
        this.outProductResultList = outProductResultList;
    }

    /**
     * Customer and contact names and mobiles, the drawer name, a deposit and a customer id. All of
     * these are Strings except customerId.
     */
    public static class DetailBean {

        private String contactMobile;
        private String contactName;
        /**
         * Plain int that reads 0 until setCustomerId is called, so 0 cannot be told apart from
         * "never set".
         */
        private int customerId;
        private String customerMobile;
        private String customerName;
        /**
         * The deposit amount is kept as text. Any sum or comparison needs the caller to parse it,
         * and null means it was never set.
         */
        private String deposit;
        private String drawerName;

        public String getContactMobile() {
            return contactMobile;
        }

        public String getContactName() {
            return contactName;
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

        public String getDeposit() {
            return deposit;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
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

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }
    }

    /**
     * One row that links an order id, a stock id, a house id, an outhouse id and a product/color
     * pair. Its quantities and price are kept partly as text and partly as an int.
     */
    public static class OrderHouseListBean {

        private String batchNumber;
        private String createdDate;
        /**
         * Every id in this bean is a long and reads 0 until its setter runs.
         */
        private long houseId;
        private long id;
        private String labelNumber;
        /**
         * needTotal and number are Strings while total is an int. Mixing them in arithmetic needs
         * a parse step, for example needTotal "12.5" against total 3.
         */
        private String needTotal;
        private String number;
        private long orderId;
        private long outhouseId;
        /**
         * Price is kept as text with no format check; parse it before doing any arithmetic.
         */
        private String price;
        private long productColorId;
        private long productId;
        private long stockId;
        /**
         * Plain int count with no range check; reads 0 until set.
         */
        private int total;
        private String unitName;

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public long getHouseId() {
            return houseId;
        }

        public long getId() {
            return id;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getNeedTotal() {
            return needTotal;
        }

        public String getNumber() {
            return number;
        }

        public long getOrderId() {
            return orderId;
        }

        public long getOuthouseId() {
            return outhouseId;
        }

        public String getPrice() {
            return price;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public long getProductId() {
            return productId;
        }

        public long getStockId() {
            return stockId;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public void setNeedTotal(String needTotal) {
            this.needTotal = needTotal;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setOuthouseId(long outhouseId) {
            this.outhouseId = outhouseId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setStockId(long stockId) {
            this.stockId = stockId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    /**
     * One product/color group: ids and names for the product and its color, price and quantity
     * text, a storage type, and two item lists that share the same item type.
     */
    public static class OutProductResultListBean {

        /**
         * Batch-level groups. Each one holds its own itemList of BatchNumberListBean.ItemListBean,
         * the same type as the flat itemList below.
         */
        private List<BatchNumberListBean> batchNumberList;
        /**
         * Flat item list that reuses the nested item type. Filling it does not touch
         * batchNumberList, and filling batchNumberList does not touch it.
         */
        private List<BatchNumberListBean.ItemListBean> itemList;
        private String number;
        private String price;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        /**
         * Stored as a plain int with no range check; reads 0 until setStorageType is called.
         */
        private int storageType;
        private int total;
        private String unitName;

        public List<BatchNumberListBean> getBatchNumberList() {
            return batchNumberList;
        }

        public List<BatchNumberListBean.ItemListBean> getItemList() {
            return itemList;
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

        public int getStorageType() {
            return storageType;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setBatchNumberList(List<BatchNumberListBean> batchNumberList) {
            this.batchNumberList = batchNumberList;
        }

        public void setItemList(List<BatchNumberListBean.ItemListBean> itemList) {
            this.itemList = itemList;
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

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * One batch: its batch number, a number string, a total, a unit name and its items, plus
         * an isExpend flag that starts false.
         */
        public static class BatchNumberListBean {

            private String batchNumber;
            /**
             * The field is named isExpend, but its accessors are isExpend() and setExpend().
             * Bean-introspection tools therefore see a property named expend, while tools that
             * read fields directly see isExpend.
             */
            private boolean isExpend;
            /**
             * Items belonging to this batch; null until set. The list is shared by reference with
             * whoever passed it in.
             */
            private List<BatchNumberListBean.ItemListBean> itemList;
            private String number;
            private int total;
            private String unitName;

            public String getBatchNumber() {
                return batchNumber;
            }

            public List<BatchNumberListBean.ItemListBean> getItemList() {
                return itemList;
            }

            public String getNumber() {
                return number;
            }

            public int getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public boolean isExpend() {
                return isExpend;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setExpend(boolean expend) {
                isExpend = expend;
            }

            public void setItemList(List<BatchNumberListBean.ItemListBean> itemList) {
                this.itemList = itemList;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            /**
             * One stock item with batch and label numbers, a stock id, an int total and a text
             * value. A new instance counts as selected until setSelect(false) is called.
             */
            public static class ItemListBean {

                private String batchNumber;
                private String labelNumber;
                /**
                 * Long stock id, unlike the int stockId in OutProductListEntity's item bean.
                 */
                private long stockId;
                private int total;
                /**
                 * The value is kept as text, so numeric use needs parsing.
                 */
                private String value;
                /**
                 * Starts true. As with isExpend, the bean property seen through
                 * isSelect()/setSelect() is named select, while the field itself is named
                 * isSelect.
                 */
                private boolean isSelect = true;

                public String getBatchNumber() {
                    return batchNumber;
                }

                public String getLabelNumber() {
                    return labelNumber;
                }

                public long getStockId() {
                    return stockId;
                }

                public int getTotal() {
                    return total;
                }

                public String getValue() {
                    return value;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setBatchNumber(String batchNumber) {
                    this.batchNumber = batchNumber;
                }

                public void setLabelNumber(String labelNumber) {
                    this.labelNumber = labelNumber;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setStockId(long stockId) {
                    this.stockId = stockId;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
