/*
 * Holds the header data of one factory refund: the amounts owed, refunded, remaining and trimmed,
 * the receiving bank, the creator, the supplier's id, name and phone, a remark and the refund id.
 * All fields are private and reached through plain getters and setters that neither check nor
 * convert values. Serializable lets the record move through Java serialization with every field
 * included.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryRefundInfoDetailEntity implements Serializable {

    /**
     * The four amount strings are stored as given and never parsed, so rounding and empty-text
     * handling are left to whoever reads them.
     */
    private String arrearsPrice;       //剩余
    private String bankName;           //收款银行
    /**
     * createTime is kept as a raw long with no formatting.
     */
    private long   createTime;         //创建时间
    private String drawerName;         //创建人
    /**
     * factoryId is an int while refundyId and createTime are longs, so an id beyond the int range
     * cannot be stored here, and an unset one reads 0.
     */
    private int    factoryId;          //供应商Id
    private String factoryMobile;      //供应商联系电话
    private String factoryName;        //供应商
    private String netreceiptsPrice;   //已退
    private String receivablePrice;    //应退
    private long   refundyId;          //退款单
    private String remark;             //备注
    private String trimPrice;          //抹零

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public String getFactoryMobile() {
        return factoryMobile;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public long getRefundyId() {
        return refundyId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryMobile(String factoryMobile) {
        this.factoryMobile = factoryMobile;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setNetreceiptsPrice(String netreceiptsPrice) {
        this.netreceiptsPrice = netreceiptsPrice;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public void setRefundyId(long refundyId) {
        this.refundyId = refundyId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }
}
