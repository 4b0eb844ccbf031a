/*
 * Warehouse statistics: the count and total for outbound and for inbound movements, held as
 * strings, plus a list of movement records. It has the same four summary fields as
 * WareHouseStatisticsSumEntity, with the list added. WarehouseListBean describes one movement row
 * with an in/out type code.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class WareHouseStatisticsListEntity implements Serializable {

    /**
     * All four summary values are text, so they keep the source's formatting and must be parsed
     * before they are added or compared.
     */
    private String outStockNum;
    private String outStockTotal;
    private String warehousingNum;
    private String warehousingTotal;
    /**
     * Not initialised, so getWarehouseList returns null until set and should be checked before
     * iterating.
     */
    private List<HouseDynamicListEntity> warehouseList;

    public String getOutStockNum() {
        return outStockNum;
    }

    public String getOutStockTotal() {
        return outStockTotal;
    }

    public String getWarehousingNum() {
        return warehousingNum;
    }

    public String getWarehousingTotal() {
        return warehousingTotal;
    }

    /**
     * Returns the field itself, so changes through it affect this object.
     */
    public List<HouseDynamicListEntity> getWarehouseList() {
        return warehouseList;
    }

    public void setOutStockNum(String outStockNum) {
        this.outStockNum = outStockNum;
    }

    public void setOutStockTotal(String outStockTotal) {
        this.outStockTotal = outStockTotal;
    }

    public void setWarehousingNum(String warehousingNum) {
        this.warehousingNum = warehousingNum;
    }

    public void setWarehousingTotal(String warehousingTotal) {
        this.warehousingTotal = warehousingTotal;
    }

    public void setWarehouseList(List<HouseDynamicListEntity> warehouseList) {
        this.warehouseList = warehouseList;
    }

    /**
     * One stock movement row: its id, number, order number, total, operator, company, time and
     * in/out type.
     */
    public static class WarehouseListBean {
        /**
         * id : 10
         * number : RK13
         * orderNo : CR012313
         * total : 300.00
         * operatorName : 管理员
         * companyId : 1
         * createTime : 1551168000000
         * type : 1
         *
         * type 1代表入库，2 代表出库。
         */

        private long id;
        private String number;
        private String orderNo;
        /**
         * total is text, as in the sample "300.00", so it keeps trailing zeros and must be parsed
         * for arithmetic.
         */
        private String total;
        private String operatorName;
        private long companyId;
        /**
         * createTime is a long, unlike the text dates used elsewhere, so it is stored as a number
         * and not parsed here.
         */
        private long createTime;
        /**
         * Unset, type stays 0, which is neither of the two codes noted above, so a plain if/else
         * on 1 would treat it as outbound.
         */
        private int type;

        public long getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTotal() {
            return total;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public long getCompanyId() {
            return companyId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
