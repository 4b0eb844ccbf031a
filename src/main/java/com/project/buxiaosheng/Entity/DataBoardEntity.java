/*
 * Groups the board's four parts, each a nested Serializable bean. Customer and factory arrears
 * reuse the same ArrearBean type, so any change to ArrearBean affects both of them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * The data board of the home page: sales of the period, customer and factory arrears, and the
 * period's income and expenditure.
 */
public class DataBoardEntity implements Serializable {
    /**
     * Any of the four parts is null if not assigned, so read each one behind a null check.
     */
    private HouseDailyBean houseDaily;
    private ArrearBean customerArrear;
    private ArrearBean factoryArrear;
    private ExpenditureIncomeBean totalExpenditureIncome;

    public HouseDailyBean getHouseDaily() {
        return houseDaily;
    }

    public ArrearBean getCustomerArrear() {
        return customerArrear;
    }

    public ArrearBean getFactoryArrear() {
        return factoryArrear;
    }

    public ExpenditureIncomeBean getTotalExpenditureIncome() {
        return totalExpenditureIncome;
    }

    public static class HouseDailyBean implements Serializable {
        /**
         * Both values are text and must be parsed before any arithmetic.
         */
        private String receivablePrice;
        private String labelNumber;

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public String getLabelNumber() {
            return labelNumber;
        }
    }

    public static class ArrearBean implements Serializable {
        private String totalArrear;

        public String getTotalArrear() {
            return totalArrear;
        }
    }

    public static class ExpenditureIncomeBean implements Serializable {
        /**
         * The expenditure and income totals are separate strings, so any net figure must be
         * computed by the caller.
         */
        private String totalExpendAmount;
        private String incomeAmount;

        public String getTotalExpendAmount() {
            return totalExpendAmount;
        }

        public String getIncomeAmount() {
            return incomeAmount;
        }
    }
}
