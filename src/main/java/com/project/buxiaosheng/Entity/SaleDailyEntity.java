/*
 * Holds a daily sales summary as plain serializable data: two overall totals kept as text plus a
 * list of per-day entries. Each entry carries its own amounts, a count, an expenditure object and
 * a list of rows with a bank name, an amount and a time. Nothing here computes or checks values:
 * every getter returns the stored field as is and every setter replaces it, so the totals must
 * already agree with the entries when they are set. All nested types are static and Serializable,
 * so the whole tree can go through Java serialization as long as the list instances put into it
 * are serializable too.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class SaleDailyEntity implements Serializable {

    /**
     * Totals are kept as strings, so no rounding or parsing happens here. A value such as "12.50"
     * comes back with exactly the same text, and callers must parse it before doing arithmetic.
     */
    private String sumLabelNumber;
    private String sumReceivablePrice;
    /**
     * Null until setDailyList is called. The getter hands back the same list object, so changes
     * made through it show in this entity.
     */
    private List<DailyListBean> dailyList;

    public List<DailyListBean> getDailyList() {
        return dailyList;
    }

    public String getSumLabelNumber() {
        return sumLabelNumber;
    }

    public String getSumReceivablePrice() {
        return sumReceivablePrice;
    }

    public void setDailyList(List<DailyListBean> dailyList) {
        this.dailyList = dailyList;
    }

    public void setSumLabelNumber(String sumLabelNumber) {
        this.sumLabelNumber = sumLabelNumber;
    }

    public void setSumReceivablePrice(String sumReceivablePrice) {
        this.sumReceivablePrice = sumReceivablePrice;
    }

    /**
     * Static nested, so an instance holds no hidden reference to an outer SaleDailyEntity and can
     * be created and serialized on its own.
     */
    public static class DailyListBean implements Serializable {

        private String arrearsPrice;
        /**
         * Unlike the amounts, the time is a primitive long, so an entry whose time was never set
         * reads 0 rather than null.
         */
        private long createTime;
        private String labelNumber;
        private String netreceiptsPrice;
        private String receivablePrice;
        private int total;
        private ExpenditureBean expenditure;
        private List<CountListBean> countList;
        /**
         * Starts false and changes only through setExpend; no other method here reads or writes
         * it.
         */
        private boolean expend = false;

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public List<CountListBean> getCountList() {
            return countList;
        }

        public long getCreateTime() {
            return createTime;
        }

        public ExpenditureBean getExpenditure() {
            return expenditure;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public int getTotal() {
            return total;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
        }

        public void setCountList(List<CountListBean> countList) {
            this.countList = countList;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public void setExpenditure(ExpenditureBean expenditure) {
            this.expenditure = expenditure;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public void setNetreceiptsPrice(String netreceiptsPrice) {
            this.netreceiptsPrice = netreceiptsPrice;
        }

        public void setReceivablePrice(String receivablePrice) {
            this.receivablePrice = receivablePrice;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ExpenditureBean implements Serializable {

            private String totalExpendAmount;

            public String getTotalExpendAmount() {
                return totalExpendAmount;
            }

            public void setTotalExpendAmount(String totalExpendAmount) {
                this.totalExpendAmount = totalExpendAmount;
            }
        }

        public static class CountListBean implements Serializable {

            private String bankName;
            private long createTime;
            private String incomeAmount;

            public String getBankName() {
                return bankName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getIncomeAmount() {
                return incomeAmount;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setIncomeAmount(String incomeAmount) {
                this.incomeAmount = incomeAmount;
            }
        }
    }
}
