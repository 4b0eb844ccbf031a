/*
 * Describes one product line picked for a factory return or chargeback. It records the order item,
 * product and colour it refers to, the counted and settled quantities and the refund amount. A
 * list of ItemListBean entries names the stock batches and warehouses chosen for the return. A
 * transient canUpdate flag sits alongside the serialized data as in-memory state only, while
 * quantities and money are strings the class never parses, and every accessor simply reads or
 * replaces its field.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryChargebackEntity implements Serializable{

    private long factoryOrderItemId;    //工厂订单详情单Id
    private String outNumber;       //数量
    private String price;           //价格（定金（方或米））
    private long   productColorId;  //商品颜色id
    private String productColorName;//工厂颜色名字
    private long   productId;       //商品id
    private String productName;     //商品名字
    private String refundAmount;    //退款金额
    private String settlementNum;   //结算数量
    private String unitName;        //单位

    public long getFactoryOrderItemId() {
        return factoryOrderItemId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object; it is null until setItemList runs.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getOutNumber() {
        return outNumber;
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

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * canUpdate starts as true for objects built with new. Because the field is transient, Java
     * serialization skips it, and an object restored that way reads false since field initialisers
     * are not rerun.
     */
    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public void setFactoryOrderItemId(long factoryOrderItemId) {
        this.factoryOrderItemId = factoryOrderItemId;
    }

    /**
     * Stores the given list reference directly, so the caller and this object share one list
     * afterwards.
     */
    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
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

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    private List<ItemListBean> itemList;    //退货选中选中的信息
    private transient boolean canUpdate = true;

    /**
     * One stock batch within the returned line, taken from a given warehouse. It is Serializable
     * so that itemList can be written along with its owner under Java serialization, which rejects
     * list elements that are not.
     */
    public static class ItemListBean implements Serializable {
        private String      batchNumber;    //现货批次号
        private long        houseId;        //仓库id
        private String      houseName;      //仓库名
        private String      number;         //现货数量
        private long        stockId;        //现货库存Id
        /**
         * total is the only numeric count in this bean while number stays text, and no setter
         * keeps the two in step.
         */
        private int         total;
        private String      value;          //值

        public String getBatchNumber() {
            return batchNumber;
        }

        public long getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getNumber() {
            return number;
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

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setNumber(String number) {
            this.number = number;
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
