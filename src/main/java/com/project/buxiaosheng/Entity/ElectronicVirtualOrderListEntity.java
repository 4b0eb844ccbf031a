/*
 * Data bean for a paged list: summary amount strings, toNumber, totalPage and a list of ListBean
 * rows. It follows the same layout as ElectronicCompletedListEntity but adds cancelAccount and
 * totalPage. Its rows add buy and deposit fields and use a long id. Fields are reached only
 * through plain getters and setters, with no validation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ElectronicVirtualOrderListEntity implements Serializable{

    private String cancelAccount;
    private String notAccount;
    private String toAccount;
    private int toNumber;
    private String total;
    private String totalAccount;
    /**
     * Stored as given. Nothing here checks it against the size of the list or against any page
     * number.
     */
    private int totalPage;

    /**
     * No initializer, so getList returns null until setList is called.
     */
    private List<ListBean> list;

    public String getCancelAccount() {
        return cancelAccount;
    }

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

    public int getTotalPage() {
        return totalPage;
    }

    public void setCancelAccount(String cancelAccount) {
        this.cancelAccount = cancelAccount;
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

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Serializable, so a parent holding any items can be serialized as well.
     */
    public static class ListBean implements Serializable {

        private int buyStatus;
        private long createTime;
        private String customerName;
        /**
         * deposit is a String amount and depositStatus is a separate int. Setting one does not
         * affect the other.
         */
        private String deposit;
        private int depositStatus;
        private String drawerName;
        /**
         * A long here, whereas the completed-list row uses an int id. Copying a value into that
         * row would need a narrowing cast.
         */
        private long id;
        private String number;
        private String orderNo;
        private int orderStatus;
        private int payStatus;
        private String price;
        private int printHouseCount;
        private int printSaleCount;
        private String productName;
        /**
         * An int count on the row, while the outer class's total is a String.
         */
        private int total;

        public int getBuyStatus() {
            return buyStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDeposit() {
            return deposit;
        }

        public int getDepositStatus() {
            return depositStatus;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public long getId() {
            return id;
        }

        public String getNumber() {
            return number;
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

        public int getTotal() {
            return total;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setDepositStatus(int depositStatus) {
            this.depositStatus = depositStatus;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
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

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
