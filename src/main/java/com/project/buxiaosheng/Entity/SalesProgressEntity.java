/*
 * Holds one order's sales-progress row: order header fields, the current sale button's id, name,
 * colour and status, some counts as text and a list of product lines. Apart from that list it is
 * flat. Getters return fields as stored and setters overwrite them, with no parsing, range checks
 * or derived values. The nested product bean is static and Serializable, so the whole object, list
 * included, can be serialized when the list implementation is serializable too.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class SalesProgressEntity implements Serializable {

    /**
     * approvalStatus       审核状态
     * createdDate          创建日期
     * createdName          创建人
     * customerName         客户名称
     * delivererName        业务员名称
     * drawerId             操作人账号
     * drawerName           操作人名称
     * electronicOrder      是否是电子单
     * id                   订单ID
     * orderNo              订单编号
     * orderStatus          订单状态
     * orderType            订单类型
     * productInfoList      产品信息
     * saleButtonColor      按钮颜色
     * saleButtonId         销售按钮ID
     * saleButtonName       销售按钮名称
     * saleButtonStatus     按钮状态
     * saleOrderType        销售订单类型
     * saleStatus           销售状态
     * valueNumber          数量
     * valueTotal           总条数
     */

    private int approvalStatus;
    /**
     * Dates here are strings, so any format that is set is kept, and none is checked or parsed.
     */
    private String createdDate;
    private String createdName;
    private String customerName;
    private String delivererName;
    private int drawerId;
    private String drawerName;
    private int electronicOrder;
    /**
     * Per the list above, id is the order's id, not a product id. Like the other int fields, it
     * reads 0 when never set.
     */
    private int id;
    /**
     * importId, productCount and saleCreatedDate are not in the list above. productCount is text,
     * like valueNumber and valueTotal, not an int.
     */
    private int importId;
    private String orderNo;
    private int orderStatus;
    private int orderType;
    private String productCount;
    /**
     * The saleButton fields each describe one button at a time. Nothing here ties the name and
     * colour to the id, so callers must set them together to keep them consistent.
     */
    private String saleButtonColor;
    private int saleButtonId;
    private String saleButtonName;
    /**
     * saleButtonStatus, saleOrderType and saleStatus are bare int codes. Any value is accepted and
     * passed on unchanged.
     */
    private int saleButtonStatus;
    /**
     * saleCreatedDate is a separate string from createdDate; the class never copies one into the
     * other.
     */
    private String saleCreatedDate;
    private int saleOrderType;
    private int saleStatus;
    /**
     * valueNumber and valueTotal are text, so a value such as "3" must be parsed before it is
     * added to other counts.
     */
    private String valueNumber;
    private String valueTotal;
    /**
     * Null until set. The getter returns the same list object, so edits made through it change
     * this entity.
     */
    private List<ProductInfoListBean> productInfoList;

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedName() {
        return createdName;
    }

    public String getCustomerName() {
        return customerName;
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

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public int getId() {
        return id;
    }

    public int getImportId() {
        return importId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getProductCount() {
        return productCount;
    }

    public List<ProductInfoListBean> getProductInfoList() {
        return productInfoList;
    }

    public String getSaleButtonColor() {
        return saleButtonColor;
    }

    public int getSaleButtonId() {
        return saleButtonId;
    }

    public String getSaleButtonName() {
        return saleButtonName;
    }

    public int getSaleButtonStatus() {
        return saleButtonStatus;
    }

    public String getSaleCreatedDate() {
        return saleCreatedDate;
    }

    public int getSaleOrderType() {
        return saleOrderType;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public String getValueNumber() {
        return valueNumber;
    }

    public String getValueTotal() {
        return valueTotal;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public void setElectronicOrder(int electronicOrder) {
        this.electronicOrder = electronicOrder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImportId(int importId) {
        this.importId = importId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setProductInfoList(List<ProductInfoListBean> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public void setSaleButtonColor(String saleButtonColor) {
        this.saleButtonColor = saleButtonColor;
    }

    public void setSaleButtonId(int saleButtonId) {
        this.saleButtonId = saleButtonId;
    }

    public void setSaleButtonName(String saleButtonName) {
        this.saleButtonName = saleButtonName;
    }

    public void setSaleButtonStatus(int saleButtonStatus) {
        this.saleButtonStatus = saleButtonStatus;
    }

    public void setSaleCreatedDate(String saleCreatedDate) {
        this.saleCreatedDate = saleCreatedDate;
    }

    public void setSaleOrderType(int saleOrderType) {
        this.saleOrderType = saleOrderType;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setValueNumber(String valueNumber) {
        this.valueNumber = valueNumber;
    }

    public void setValueTotal(String valueTotal) {
        this.valueTotal = valueTotal;
    }

    /**
     * One product line: productId is an int, while number and total are strings kept exactly as
     * set.
     */
    public static class ProductInfoListBean implements Serializable {

        private String colorName;
        private String number;
        /**
         * An unset productId reads 0, which looks the same as a real id of 0.
         */
        private int productId;
        private String productName;
        private String total;
        private String unitName;

        public String getColorName() {
            return colorName;
        }

        public String getNumber() {
            return number;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
