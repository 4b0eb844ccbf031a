/*
 * Wraps a single sale-process log record in one field, so the record is reached as a nested
 * object. The inner bean is a flat serializable holder of ids, names, a remark and image text. No
 * method validates or converts anything: getters return fields and setters overwrite them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class SaleLogEntity implements Serializable {

    /**
     * Null until set, so callers reading getOrderSaleLog must handle that before touching the
     * inner fields.
     */
    private OrderSaleLogBean orderSaleLog;

    public OrderSaleLogBean getOrderSaleLog() {
        return orderSaleLog;
    }

    public void setOrderSaleLog(OrderSaleLogBean orderSaleLog) {
        this.orderSaleLog = orderSaleLog;
    }

    /**
     * Static nested and Serializable. Serializing the wrapper needs this, since Java throws
     * NotSerializableException for any non-serializable object reached through a field.
     */
    public static class OrderSaleLogBean implements Serializable {
        /**
         * businessId       业务id
         * companyId        企业ID
         * delivererId      业务员id
         * delivererName    业务员名称
         * drawerId         操作人ID
         * drawerName       操作人名称
         * id               销售过程ID
         * imgs             图片
         * notice           是否推送
         * orderId          订单ID
         * remark           备注
         * saleButtonId     销售过程按钮ID
         * status           状态
         */

        private int businessId;
        /**
         * Every id field here is a primitive int, so an id that was never set reads 0, which
         * callers cannot tell apart from a real 0.
         */
        private int companyId;
        private int delivererId;
        private String delivererName;
        private int drawerId;
        private String drawerName;
        private int id;
        /**
         * Images are held as one string, not a list; any splitting falls to the code that reads
         * it.
         */
        private String imgs;
        /**
         * notice is an int, not a boolean, and this class accepts any int value, so only the
         * callers decide which numbers count as pushed.
         */
        private int notice;
        private int orderId;
        private String remark;
        private int saleButtonId;
        /**
         * The meaning of status is set outside this class; setStatus stores any value without a
         * range check.
         */
        private int status;

        public int getBusinessId() {
            return businessId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public int getDelivererId() {
            return delivererId;
        }

        public String getDelivererName() {
            return delivererName;
        }

        public int getDrawerId() {
            return drawerId;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public int getNotice() {
            return notice;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getRemark() {
            return remark;
        }

        public int getSaleButtonId() {
            return saleButtonId;
        }

        public int getStatus() {
            return status;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setDelivererId(int delivererId) {
            this.delivererId = delivererId;
        }

        public void setDelivererName(String delivererName) {
            this.delivererName = delivererName;
        }

        public void setDrawerId(int drawerId) {
            this.drawerId = drawerId;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleButtonId(int saleButtonId) {
            this.saleButtonId = saleButtonId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
