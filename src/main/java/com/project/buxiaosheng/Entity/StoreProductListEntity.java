package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product to be assigned, with its colours and cloths.
 */
public class StoreProductListEntity implements Serializable {
    private String productName;
    private double totalNumber;
    private boolean expand;
    private List<ItemListBean> itemList;

    public String getProductName() {
        return productName;
    }

    public double getTotalNumber() {
        return totalNumber;
    }

    public boolean isExpand() {
        return expand;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public static class ItemListBean implements Serializable {
        private List<ClothsBean> cloths;
        private double number;
        private String productColorName;
        private List<OutStorageSelectEntity> clothList;

        public List<ClothsBean> getCloths() {
            return cloths;
        }

        public double getNumber() {
            return number;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public void setCloths(List<ClothsBean> cloths) {
            this.cloths = cloths;
        }

        public void setClothList(List<OutStorageSelectEntity> clothList) {
            this.clothList = clothList;
        }

        public static class ClothsBean implements Serializable {
            private List<OutStorageSelectEntity> itemList;
            private int productId;
            private String productColor;
            private int productColorId;
            private String productName;
            private int storageType;

            public List<OutStorageSelectEntity> getItemList() {
                return itemList;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductColor(String productColor) {
                this.productColor = productColor;
            }

            public void setProductColorId(int productColorId) {
                this.productColorId = productColorId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setStorageType(int storageType) {
                this.storageType = storageType;
            }
        }
    }
}
