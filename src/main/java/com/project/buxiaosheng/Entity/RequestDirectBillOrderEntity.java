/*
 * Carries a direct bill order as a serializable request body in three levels: header, products and
 * items. The header holds a type, a bank id, several prices, images, label, out and settle
 * numbers, a remark, a single type and a total, plus the product list. Each ProductListBean names
 * a product and a color with a number, total, unit and price, and holds an itemList. Each
 * ItemListBean ties a quantity to a stock id, a value and a batch number. Nothing here computes or
 * checks totals across the levels, so keeping them consistent is up to whoever fills the object.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RequestDirectBillOrderEntity implements Serializable {

    /**
     * type and singleType are independent int codes, and this class defines no meaning for their
     * values.
     */
    private int type;
    /**
     * bankId is a long that reads as 0 when never set.
     */
    private long bankId;
    /**
     * All the money amounts (deposit, net receipts, receivable, trim and arrears) are Strings, so
     * they keep whatever text format the caller supplies and stay null until set.
     */
    private String depositPrice;
    /**
     * imgs is a single String, not a list, so any number of images would have to travel in this
     * one value.
     */
    private String imgs;
    private String labelNumber;
    private String netreceiptsPrice;
    private String outNumber;
    private String receivablePrice;
    private String remark;
    private String settleNumber;
    private int singleType;
    /**
     * total is an int that holds whatever the caller sets; it is not derived from productList.
     */
    private int total;
    private String trimPrice;
    private String arrearsPrice;
    /**
     * productList is null until setProductList is called, and the getter returns the stored list
     * itself rather than a copy.
     */
    private List<ProductListBean> productList;

    public int getType() {
        return type;
    }

    public long getBankId() {
        return bankId;
    }

    public String getDepositPrice() {
        return depositPrice;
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

    public int getTotal() {
        return total;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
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

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * productId and productColorId are longs here, while RequestPurchaseEntity keeps its ids as
     * ints.
     */
    public static class ProductListBean {

        private long productId;
        private long productColorId;
        private String number;
        private int total;
        private String unitName;
        private String price;
        /**
         * itemList spreads this product's quantity across stock entries, and the sum of their
         * totals is not compared with total here.
         */
        private List<ItemListBean> itemList;

        public long getProductId() {
            return productId;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public long getProductColorId() {
            return productColorId;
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

        public String getPrice() {
            return price;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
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

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * value is a String and total is an int, and neither is validated when set.
         */
        public static class ItemListBean {

            private int total;
            private long stockId;
            private String value;
            private String batchNumber;

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public int getTotal() {
                return total;
            }

            public long getStockId() {
                return stockId;
            }

            public String getValue() {
                return value;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
