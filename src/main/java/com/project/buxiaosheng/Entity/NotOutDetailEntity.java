/*
 * Carries one order header with its product lines, and for each line a selection flag and a list
 * of OutStorageSelectEntity entries. The order and line field names match the keys in the sample
 * comments. select and outList have no sample key and are set locally. Only getters and setters
 * are present, with no computation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NotOutDetailEntity implements Serializable {

    /**
     * orderNo : ORD20191210105629
     * imgs : null
     * itemList : [{"needId":55,"productName":"100*150毯垫","productColorId":0,"productColorName":"","number":"3平方米","storageType":1,"stock":"0","price":"578","rateType":1,"rateValue":"*3","productId":11},{"needId":42,"productName":"40码毯垫45cm","productColorId":24,"productColorName":"白色","number":"30平方米","storageType":1,"stock":"0","price":"6","rateType":1,"rateValue":"*0.5","productId":9}]
     * matter :
     * orderId : 24
     */

    private String orderNo;
    /**
     * imgs is a single String and the sample shows it as null, so callers must handle a null value
     * before reading it.
     */
    private String imgs;
    private String matter;
    /**
     * orderId defaults to 0 when never set, so a stored 0 cannot be told apart from a missing id.
     */
    private int orderId;
    /**
     * itemList stays null until set, and the setter keeps the caller's list itself, so later
     * changes to that list appear here.
     */
    private List<ItemListBean> itemList;

    public String getImgs() {
        return imgs;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMatter() {
        return matter;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Each line keeps number, stock, price and rateValue as Strings. The samples show number with
     * text after the digits and rateValue with a leading '*', so none of them can be read as a
     * plain number without parsing.
     */
    public static class ItemListBean {
        /**
         * needId : 55
         * productName : 100*150毯垫
         * productColorId : 0
         * productColorName :
         * number : 3平方米
         * storageType : 1
         * stock : 0
         * price : 578
         * rateType : 1
         * rateValue : *3
         * productId : 11
         */

        private int needId;
        private String productName;
        /**
         * productColorId and productId are ints here, while NewDocumentaryEntity keeps the same
         * ids as long. Copying from here widens without loss, but copying back needs a cast.
         */
        private int productColorId;
        private String productColorName;
        private String number;
        private int storageType;
        private String stock;
        private String price;
        private int rateType;
        private String rateValue;
        private int productId;
        /**
         * select has no counterpart in the sample keys, defaults to false, and changes only
         * through setSelect.
         */
        private boolean select;

        public String getPrice() {
            return price;
        }
        /**
         * 出库
         */
        List<OutStorageSelectEntity> outList;

        public int getNeedId() {
            return needId;
        }

        public String getNumber() {
            return number;
        }

        /**
         * outList has no access modifier, so classes in the same package can reach the field
         * directly, not only through this getter. It is null until assigned.
         */
        public List<OutStorageSelectEntity> getOutList() {
            return outList;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getRateType() {
            return rateType;
        }

        public String getRateValue() {
            return rateValue;
        }

        public String getStock() {
            return stock;
        }

        public int getStorageType() {
            return storageType;
        }

        public boolean isSelect() {
            return select;
        }

        public void setNeedId(int needId) {
            this.needId = needId;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Stores the caller's list by reference, so edits made to that list afterwards show
         * through getOutList.
         */
        public void setOutList(List<OutStorageSelectEntity> outList) {
            this.outList = outList;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorId(int productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }

        public void setRateValue(String rateValue) {
            this.rateValue = rateValue;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }
    }


}
