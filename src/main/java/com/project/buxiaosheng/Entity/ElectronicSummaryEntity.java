/*
 * Flat bean of summary totals: ten amounts held as Strings and five counts held as ints, each with
 * a plain getter and setter. The code ties no field to another. For example, afterAdjustmentAmount
 * is not derived from adjustmentAmount, and totalAmount is not summed from the other amounts. Each
 * getter returns whatever its setter stored.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ElectronicSummaryEntity implements Serializable{
    /**
     * Amounts are Strings that are never parsed here. An unset amount reads back as null, not "0".
     */
    private String actualAmount,adjustmentAmount,cancelAmount,notAccount,receivableAmount,receivedTotal,returnAmount,toAccount,totalAmount,afterAdjustmentAmount;

    /**
     * Counts are ints, so an unset count reads 0, and no method checks that they add up to
     * totalNum.
     */
    private int actualNum,cancelNum,returnNum,toNumber,totalNum;


    public String getActualAmount() {
        return actualAmount;
    }

    public int getActualNum() {
        return actualNum;
    }

    public String getAdjustmentAmount() {
        return adjustmentAmount;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }

    public int getCancelNum() {
        return cancelNum;
    }

    public String getNotAccount() {
        return notAccount;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getReceivedTotal() {
        return receivedTotal;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public int getReturnNum() {
        return returnNum;
    }

    public String getToAccount() {
        return toAccount;
    }

    public int getToNumber() {
        return toNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
    }

    public void setAdjustmentAmount(String adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    public void setCancelAmount(String cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public void setCancelNum(int cancelNum) {
        this.cancelNum = cancelNum;
    }

    public void setNotAccount(String notAccount) {
        this.notAccount = notAccount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setReceivedTotal(String receivedTotal) {
        this.receivedTotal = receivedTotal;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setToNumber(int toNumber) {
        this.toNumber = toNumber;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * These accessors sit after the others but store an independent value. Setting
     * adjustmentAmount does not update this one.
     */
    public String getAfterAdjustmentAmount() {
        return afterAdjustmentAmount;
    }

    public void setAfterAdjustmentAmount(String afterAdjustmentAmount) {
        this.afterAdjustmentAmount = afterAdjustmentAmount;
    }
}
