/*
 * Holds one row of a stock-in list as a serializable bean, with each getter and setter reading or
 * writing one field directly and nothing checked or computed, so every value is whatever the code
 * filling it supplies.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 入库
 */
public class BuyCollectListEntity implements Serializable {
    /**
     * The creation moment is carried twice, as a long here and as preformatted text in
     * createdDate; the class never keeps the two in step, so code that changes one must set the
     * other itself.
     */
    private long createTime; //创建时间
    private String createdDate;
    private String houseName;
    private String houseNum;
    /**
     * id and paId are separate longs that default to 0 when unset, so a 0 here cannot be told
     * apart from a missing id.
     */
    private long id;
    private String inNumber;
    private String orderNo;
    private long paId;
    /**
     * Both amounts are kept as strings, so any sum or comparison needs parsing first, and an unset
     * one is null rather than zero.
     */
    private String paidPrice;
    private String realpayPrice;

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public long getId() {
        return id;
    }

    public String getInNumber() {
        return inNumber;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getPaId() {
        return paId;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInNumber(String inNumber) {
        this.inNumber = inNumber;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaId(long paId) {
        this.paId = paId;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public void setRealpayPrice(String realpayPrice) {
        this.realpayPrice = realpayPrice;
    }
}
