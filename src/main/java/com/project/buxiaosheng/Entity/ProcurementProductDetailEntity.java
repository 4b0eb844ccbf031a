/*
 * Describes one purchase in detail. Header fields cover the purchase and product, then itemList
 * holds one ItemListBean per color. Each ItemListBean points to warehouse records held as
 * HouseBottomListEntity. The nesting follows the sample JSON: purchase, then color item, then
 * house, then bottom number. Every class only stores what its setters receive.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

//采购管理产品详情
public class ProcurementProductDetailEntity implements Serializable {
    /**
     * buyId : 1615
     * createTime : 1545319796000
     * itemList : [{"bottomList":[{"depotHouseId":24,"houseName":"企鹅仓库","productHouseBottomNumberJsons":[{"bottomNumberId":708,"productBatchNumber":""}]}],"number":"1","productColorId":110,"productColorName":"粉色"}]
     * productName : 朱砂
     * status : 1
     * successTime : 0
     * totalNumber : 1.0
     */

    private int buyId;
    /**
     * createTime and successTime are long. The sample createTime 1545319796000 is past the int
     * limit of 2147483647, and successTime is 0 in the sample.
     */
    private long createTime;
    private String productName;
    private int status;
    private long successTime;
    /**
     * totalNumber is text written 1.0 in the sample, while each item's number is text written 1.
     * Comparing them as strings therefore fails, so parse both first.
     */
    private String totalNumber;
    private List<ItemListBean> itemList;

    public int getBuyId() {
        return buyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public long getSuccessTime() {
        return successTime;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setBuyId(int buyId) {
        this.buyId = buyId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccessTime(long successTime) {
        this.successTime = successTime;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Quantity for one color of the product, plus the warehouse records for it as a list of
     * HouseBottomListEntity.
     */
    public static class ItemListBean implements Serializable {
        /**
         * bottomList : [{"depotHouseId":24,"houseName":"企鹅仓库","productHouseBottomNumberJsons":[{"bottomNumberId":708,"productBatchNumber":""}]}]
         * number : 1
         * productColorId : 110
         * productColorName : 粉色
         */

        private String number;
        private int productColorId;
        private String productColorName;
        /**
         * bottomList elements are HouseBottomListEntity objects, which must also be serializable
         * for this tree to serialize. The list is null until set.
         */
        private List<HouseBottomListEntity> bottomList;

        public List<HouseBottomListEntity> getBottomList() {
            return bottomList;
        }

        public String getNumber() {
            return number;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public void setBottomList(List<HouseBottomListEntity> bottomList) {
            this.bottomList = bottomList;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProductColorId(int productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }
    }
}
