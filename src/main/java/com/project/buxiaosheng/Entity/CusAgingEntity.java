/*
 * Carries an aging summary made of two totals (arrearsTotalNegative and arrearsTotalPositive), a
 * count and a list of rows. These values, like every row field, are Strings, so numbers and dates
 * come in and go out as text with no parsing or validation here. The list accessors share the
 * caller's list reference instead of copying it. Any field not yet set reads as null. Each row
 * resembles the row type in CusAgingDetailEntity but has customerCount where that one has
 * customerName.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class CusAgingEntity implements Serializable {

    private String arrearsTotalNegative;
    private String arrearsTotalPositive;
    /**
     * count is a String, so comparing it with list.size() first needs parsing, for example with
     * Integer.parseInt. Nothing here keeps the two in step.
     */
    private String count;
    private List<ListBean> list;

    public String getArrearsTotalNegative() {
        return arrearsTotalNegative;
    }

    public String getArrearsTotalPositive() {
        return arrearsTotalPositive;
    }

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setArrearsTotalNegative(String arrearsTotalNegative) {
        this.arrearsTotalNegative = arrearsTotalNegative;
    }

    public void setArrearsTotalPositive(String arrearsTotalPositive) {
        this.arrearsTotalPositive = arrearsTotalPositive;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String alreadyAmount;
        private String arrearsAmount;
        /**
         * arrearsAmountPro and arrearsAmountProStr are separate fields with separate setters, so
         * setting one never updates the other.
         */
        private String arrearsAmountPro;
        private String arrearsAmountProStr;
        private String customerCount;
        /**
         * dateStr, dateTime, startDate and endDate are all stored as given, and no field is
         * derived from another.
         */
        private String dateStr;
        private String dateTime;
        private String endDate;
        /**
         * repaymentRate is also text, so a value such as "12.5" stays a string until a caller
         * parses it.
         */
        private String repaymentRate;
        private String startDate;

        public String getAlreadyAmount() {
            return alreadyAmount;
        }

        public String getArrearsAmount() {
            return arrearsAmount;
        }

        public String getArrearsAmountPro() {
            return arrearsAmountPro;
        }

        public String getArrearsAmountProStr() {
            return arrearsAmountProStr;
        }

        public String getCustomerCount() {
            return customerCount;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getRepaymentRate() {
            return repaymentRate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setAlreadyAmount(String alreadyAmount) {
            this.alreadyAmount = alreadyAmount;
        }

        public void setArrearsAmount(String arrearsAmount) {
            this.arrearsAmount = arrearsAmount;
        }

        public void setArrearsAmountPro(String arrearsAmountPro) {
            this.arrearsAmountPro = arrearsAmountPro;
        }

        public void setArrearsAmountProStr(String arrearsAmountProStr) {
            this.arrearsAmountProStr = arrearsAmountProStr;
        }

        public void setCustomerCount(String customerCount) {
            this.customerCount = customerCount;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setRepaymentRate(String repaymentRate) {
            this.repaymentRate = repaymentRate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
