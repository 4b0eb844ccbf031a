/*
 * Carries one entry of a factory bill listing as plain data. Each private field is read and
 * written only through its own getter and setter, which copy the value across with no checks,
 * parsing or derived results. Implementing Serializable lets the whole object go through Java
 * serialization, and every field is included since none is transient.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryBillListEntity implements Serializable {

    /**
     * Money values here are kept as text and this class never parses or rounds them, so a caller
     * doing arithmetic must parse alreadyAmount, amount and trimPrice itself and handle null or
     * non-numeric text.
     */
    private String      alreadyAmount;  //已支付汇款金履
    private String      amount;         //汇款金额
    private String      bankName;       //银行名称
    private long        collectId;      //收款单Id/付款单Id
    /**
     * The setters accept any int, so an unset collectType or type stays 0, which is outside the
     * listed codes.
     */
    private int         collectType;    //单据类型:1定金单，2预付对账单，3对账单
    private long        createTime;     //创建时间
    private long        id;             //单据id
    private String      orderNo;        //单据编号
    private long        paId;           //工厂对账单收款/付款id
    private String      trimPrice;      //抹零
    private int         type;           //收支类型：1.收入 2.支出

    public String getAlreadyAmount() {
        return alreadyAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCollectId() {
        return collectId;
    }

    public int getCollectType() {
        return collectType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getPaId() {
        return paId;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public int getType() {
        return type;
    }

    public void setAlreadyAmount(String alreadyAmount) {
        this.alreadyAmount = alreadyAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCollectId(long collectId) {
        this.collectId = collectId;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaId(long paId) {
        this.paId = paId;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
