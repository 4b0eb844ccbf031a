/*
 * Carries a purchase request for one product id as a list of color items. Each ItemListBean holds
 * a number, a product color id and a clothList of OutStorageSelectEntity selections, and every
 * member is a plain getter or setter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RequestPurchaseEntity implements Serializable {

    /**
     * productId is an int here, while the direct bill and refund requests use long ids.
     */
    private int productId;
    private List<ItemListBean> itemList;

    public int getProductId() {
        return productId;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * This nested ItemListBean implements Serializable, unlike the nested beans of the other
     * request classes here.
     */
    public static class ItemListBean implements Serializable{

        private String number;
        private int productColorId;
        private List<OutStorageSelectEntity> clothList;

        public List<OutStorageSelectEntity> getClothList() {
            return clothList;
        }

        public String getNumber() {
            return number;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public void setClothList(List<OutStorageSelectEntity> clothList) {
            this.clothList = clothList;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProductColorId(int productColorId) {
            this.productColorId = productColorId;
        }
    }
}
