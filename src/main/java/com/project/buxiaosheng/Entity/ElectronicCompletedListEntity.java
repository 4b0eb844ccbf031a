/*
 * Data bean that pairs summary figures (three amount strings, a String total and an int toNumber)
 * with a list of ListBean rows. Each field has only a getter and a setter, with no computation or
 * validation. The summary values are stored independently of the rows, so nothing here recomputes
 * them from the list. Unlike DistributionEntity, the list starts as null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ElectronicCompletedListEntity implements Serializable{

    /**
     * Amount totals are Strings, so a caller that adds or compares them must parse them first, and
     * a missing value stays null.
     */
    private String notAccount;
    private String toAccount;
    private int toNumber;
    private String total;
    private String totalAccount;
    /**
     * Has no initializer, so it stays null until setList is called. Callers must null-check before
     * iterating.
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference as is, which may be null, and is not a copy.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getNotAccount() {
        return notAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public int getToNumber() {
        return toNumber;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalAccount() {
        return totalAccount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNotAccount(String notAccount) {
        this.notAccount = notAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setToNumber(int toNumber) {
        this.toNumber = toNumber;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    /**
     * Serializable, so a parent holding a non-empty list can be serialized.
     */
    public static class ListBean implements Serializable {

        private int approvalStatus;
        /**
         * A long, so values beyond the int range are stored intact. Nothing here converts or
         * formats it.
         */
        private long createTime;
        private String customerName;
        private String drawerName;
        private int id;
        private int newType;
        private String number;
        private int orderDetailId;
        private String orderNo;
        private int orderStatus;
        private int payStatus;
        /**
         * The price is text, not a number, and is stored and returned without parsing.
         */
        private String price;
        /**
         * printHouseCount and printSaleCount are plain ints that read back as 0 when never set. No
         * method here increments them.
         */
        private int printHouseCount;
        private int printSaleCount;
        private String productName;
        /**
         * Declared last, with its accessors at the end of the class, but it behaves the same as
         * the other fields.
         */
        private int needTotal;

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public int getId() {
            return id;
        }

        public int getNewType() {
            return newType;
        }

        public String getNumber() {
            return number;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPrice() {
            return price;
        }

        public int getPrintHouseCount() {
            return printHouseCount;
        }

        public int getPrintSaleCount() {
            return printSaleCount;
        }

        public String getProductName() {
            return productName;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNewType(int newType) {
            this.newType = newType;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrintHouseCount(int printHouseCount) {
            this.printHouseCount = printHouseCount;
        }

        public void setPrintSaleCount(int printSaleCount) {
            this.printSaleCount = printSaleCount;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * A row that never had this value set reads back 0.
         */
        public int getNeedTotal() {
            return needTotal;
        }

        public void setNeedTotal(int needTotal) {
            this.needTotal = needTotal;
        }
    }
}
