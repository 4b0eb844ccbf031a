/*
 * Groups five lists into one object, each holding one of the nested bean types defined below. The
 * outer class only stores and returns list references, so callers share the list objects, and any
 * list left unset reads back as null rather than empty. The nested beans are flat records of a
 * product or member name plus a number or amount, filled and read field by field.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductNumberEntity implements Serializable {


    /**
     * Each getter returns the field itself, so a caller that adds to or clears a returned list
     * changes the list held here, and null must be checked before iterating.
     */
    private List<BigGoodsListBean> bigGoodsList;
    private List<TurnoverListBean> turnoverList;
    private List<SheetClothListBean> sheetClothList;
    private List<SaleChargePersonList> saleChargePersonList;

    private List<SaleListBean> saleList;

    public List<BigGoodsListBean> getBigGoodsList() {
        return bigGoodsList;
    }

    public List<SaleChargePersonList> getSaleChargePersonList() {
        return saleChargePersonList;
    }

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public List<SheetClothListBean> getSheetClothList() {
        return sheetClothList;
    }

    public List<TurnoverListBean> getTurnoverList() {
        return turnoverList;
    }

    public void setBigGoodsList(List<BigGoodsListBean> bigGoodsList) {
        this.bigGoodsList = bigGoodsList;
    }

    public void setSaleChargePersonList(List<SaleChargePersonList> saleChargePersonList) {
        this.saleChargePersonList = saleChargePersonList;
    }

    public void setSaleList(List<SaleListBean> saleList) {
        this.saleList = saleList;
    }

    public void setSheetClothList(List<SheetClothListBean> sheetClothList) {
        this.sheetClothList = sheetClothList;
    }

    public void setTurnoverList(List<TurnoverListBean> turnoverList) {
        this.turnoverList = turnoverList;
    }

    /**
     * The nested beans implement Serializable, so a ProductNumberEntity whose lists contain
     * elements can be serialized.
     */
    public static class BigGoodsListBean implements Serializable {
        /**
         * number is a double, so a value such as 3.5 keeps its fraction, though binary floating
         * point means sums of many such values can drift by tiny amounts.
         */
        private double number;
        private String productName;

        public double getNumber() {
            return number;
        }

        public String getProductName() {
            return productName;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * Pairs a member, given as a long memberId and a memberName, with a double number and two text
     * figures; the id and name are never checked against each other.
     */
    public static class SaleListBean implements Serializable {

        /**
         * amount and total are Strings, so a value like "1200.00" is returned exactly as set and
         * must be parsed before any arithmetic.
         */
        private String amount;
        private long memberId;
        private String memberName;
        private double number;
        private String total;

        public String getAmount() {
            return amount;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public double getNumber() {
            return number;
        }

        public String getTotal() {
            return total;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setMemberId(long memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Same shape as BigGoodsListBean, a product name with a double number, but a separate type, so
     * elements of the two lists cannot be mixed at compile time.
     */
    public static class SheetClothListBean implements Serializable {
        private double number;
        private String productName;

        public double getNumber() {
            return number;
        }

        public String getProductName() {
            return productName;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * Keeps one entry as two Strings, amount and date; no date format is imposed, so entries
     * compare or sort only as text unless the caller parses them.
     */
    public static class TurnoverListBean implements Serializable {
        private String amount;
        private String date;

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Each instance is one element of saleChargePersonList: a member name with a double number,
     * and, unlike SaleListBean, no member id.
     */
    public static class SaleChargePersonList implements Serializable {
        private String memberName;
        private double number;

        public String getMemberName() {
            return memberName;
        }

        public double getNumber() {
            return number;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setNumber(double number) {
            this.number = number;
        }
    }
}
