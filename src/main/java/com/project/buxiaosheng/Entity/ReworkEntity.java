/*
 * Describes one product color with its total and value as Strings and a list of HouseListBean
 * rows. Each row names a house and a stock record by long id and has its own total and value. All
 * members are plain getters and setters with no checks, so a long id left unset reads 0 and a
 * String or list left unset reads null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ReworkEntity implements Serializable {
    /**
     * HouseListBean is Serializable, so this entity can be Java-serialized with a non-empty
     * houseList.
     */
    private List<HouseListBean> houseList;
    /**
     * productColorId and productId are primitives, so an entity built without calling their
     * setters reports 0 for both.
     */
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    /**
     * Kept as text, so any arithmetic needs parsing first; for example, Double.parseDouble on a
     * null total throws a NullPointerException.
     */
    private String total;
    private String value;

    public List<HouseListBean> getHouseList() {
        return houseList;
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

    public String getTotal() {
        return total;
    }

    public String getValue() {
        return value;
    }

    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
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

    public void setTotal(String total) {
        this.total = total;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Each row ties a houseId to a stockId; uniqueness is not enforced, so the same pair may
     * appear twice in houseList.
     */
    public static class HouseListBean implements Serializable {
        private long houseId;
        private long stockId;
        private String total;
        private String value;

        public long getHouseId() {
            return houseId;
        }

        public long getStockId() {
            return stockId;
        }

        public String getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public void setStockId(long stockId) {
            this.stockId = stockId;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
