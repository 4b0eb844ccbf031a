/*
 * Carries a production instruction as a serializable request, in three levels. The header holds
 * the product and color being produced, with their ids and names, a feed type, a requirement text,
 * a pplId and a list of materials. Each MaterielJsonBean describes one material product and color
 * with an out number, total, unit and unitNameBefore, and holds a houseJson list. Each
 * HouseJsonBean names the house and stock the material comes from, with its own number,
 * numberBefore, unit and total. Quantities at every level are Strings, and nothing here sums or
 * reconciles them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RequestProductionInstructionOrderEntity implements Serializable {

    /**
     * feedType is an int code, and this class defines no meaning for its values.
     */
    private int feedType;
    private long productColorId;
    private String requirement;
    private String productName;
    private long productId;
    /**
     * pplId is a long stored exactly as given.
     */
    private long pplId;
    private String productColorName;
    /**
     * materielJson is null until setMaterielJson is called, and the getter returns the stored
     * reference, not a copy.
     */
    private List<MaterielJsonBean> materielJson;

    public int getFeedType() {
        return feedType;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getProductName() {
        return productName;
    }

    public long getProductId() {
        return productId;
    }

    public long getPplId() {
        return pplId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public List<MaterielJsonBean> getMaterielJson() {
        return materielJson;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPplId(long pplId) {
        this.pplId = pplId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setMaterielJson(List<MaterielJsonBean> materielJson) {
        this.materielJson = materielJson;
    }

    public static class MaterielJsonBean {

        private long productId;
        private long productColorId;
        private String productName;
        private String outNumber;
        /**
         * total is a String here, unlike the int totals of the other request entities, so it can
         * hold text such as "12.5" without any conversion in this class.
         */
        private String total;
        private String unitName;
        /**
         * unitNameBefore sits beside unitName, so one material carries two unit names at once, and
         * this class does not convert between them.
         */
        private String unitNameBefore;
        private String productColorName;
        /**
         * houseJson lists the per-house, per-stock entries for this material, and the material's
         * total is not checked against theirs.
         */
        private List<HouseJsonBean> houseJson;

        public long getProductId() {
            return productId;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductName() {
            return productName;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitNameBefore() {
            return unitNameBefore;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitNameBefore(String unitNameBefore) {
            this.unitNameBefore = unitNameBefore;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setHouseJson(List<HouseJsonBean> houseJson) {
            this.houseJson = houseJson;
        }

        public static class HouseJsonBean {

            private String number;
            private long houseId;
            private long stockId;
            private String unitName;
            private String total;
            /**
             * numberBefore pairs with number the same way unitNameBefore pairs with unitName, and
             * both are plain strings.
             */
            private String numberBefore;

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

            public String getNumberBefore() {
                return numberBefore;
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

            public void setNumberBefore(String numberBefore) {
                this.numberBefore = numberBefore;
            }
        }
    }
}
