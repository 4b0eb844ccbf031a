/*
 * Describes one product color to reverse as a serializable request: product and color ids, their
 * names, an out number, a total and a unit as text, and a houseJson list. Each HouseJsonBean gives
 * a house id and a stock id with a number, unit name and total. It has the same fields as
 * MaterielJsonBean.HouseJsonBean in the production instruction request, except for numberBefore.
 * The class only stores and returns values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RequestReverseEntity implements Serializable {

    private long productColorId;
    /**
     * total is a String, and it is neither parsed nor summed against the houseJson totals here.
     */
    private String total;
    private String unitName;
    private String productName;
    private long productId;
    private String productColorName;
    private String outNumber;
    /**
     * houseJson is null until setHouseJson is called, and the getter returns the same list
     * reference.
     */
    private List<HouseJsonBean> houseJson;

    public long getProductColorId() {
        return productColorId;
    }

    public String getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getProductName() {
        return productName;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public List<HouseJsonBean> getHouseJson() {
        return houseJson;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setHouseJson(List<HouseJsonBean> houseJson) {
        this.houseJson = houseJson;
    }

    public static class HouseJsonBean {

        private String number;
        /**
         * houseId and stockId are longs that read as 0 when never set, so these fields alone
         * cannot tell a real 0 apart from an unset id.
         */
        private long houseId;
        private long stockId;
        private String unitName;
        /**
         * This per-house total is text and is independent of the outer total.
         */
        private String total;

        public String getNumber() {
            return number;
        }

        public long getHouseId() {
            return houseId;
        }

        public long getStockId() {
            return stockId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getTotal() {
            return total;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public void setStockId(long stockId) {
            this.stockId = stockId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
