/*
 * Carries an aging detail result: a total in arrearsTotalPositive plus a list of per-customer rows
 * in cusAgingInfos. Every value in the rows, including amounts, rates and dates, is a String.
 * Values are therefore kept exactly as received, and any arithmetic or date handling needs parsing
 * by the caller. The list getter returns the same reference passed to the setter, and both the
 * total and the list are null until set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class CusAgingDetailEntity implements Serializable {

    /**
     * Kept as text rather than a number; nothing here checks that it is positive or that it
     * matches a sum over cusAgingInfos.
     */
    private String arrearsTotalPositive;
    private List<CusAgingInfosBean> cusAgingInfos;

    public String getArrearsTotalPositive() {
        return arrearsTotalPositive;
    }

    public List<CusAgingInfosBean> getCusAgingInfos() {
        return cusAgingInfos;
    }

    public void setArrearsTotalPositive(String arrearsTotalPositive) {
        this.arrearsTotalPositive = arrearsTotalPositive;
    }

    public void setCusAgingInfos(List<CusAgingInfosBean> cusAgingInfos) {
        this.cusAgingInfos = cusAgingInfos;
    }

    /**
     * One entry of cusAgingInfos. Compared with CusAgingEntity.ListBean, it adds customerName and
     * arrears and lacks customerCount, dateTime and arrearsAmountProStr.
     */
    public static class CusAgingInfosBean {

        private String alreadyAmount;
        private String arrears;
        private String arrearsAmount;
        private String arrearsAmountPro;
        private String customerName;
        /**
         * dateStr, startDate and endDate are independent strings, and no ordering between
         * startDate and endDate is enforced.
         */
        private String dateStr;
        private String endDate;
        private String repaymentRate;
        private String startDate;


        public String getAlreadyAmount() {
            return alreadyAmount;
        }

        public String getArrears() {
            return arrears;
        }

        public String getArrearsAmount() {
            return arrearsAmount;
        }

        public String getArrearsAmountPro() {
            return arrearsAmountPro;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDateStr() {
            return dateStr;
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

        public void setArrears(String arrears) {
            this.arrears = arrears;
        }

        public void setArrearsAmount(String arrearsAmount) {
            this.arrearsAmount = arrearsAmount;
        }

        public void setArrearsAmountPro(String arrearsAmountPro) {
            this.arrearsAmountPro = arrearsAmountPro;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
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
