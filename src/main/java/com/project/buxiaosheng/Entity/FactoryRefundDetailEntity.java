/*
 * Carries the detail of one factory refund: the owed, already refunded, remaining and trim
 * amounts, the receiving bank, the factory's name and phone, the initiator, and the related refund
 * and company ids. It is a plain container whose getters return fields unchanged and whose setters
 * overwrite them without checks, so the amount strings are neither parsed nor reconciled here.
 * Being Serializable with no transient fields, the whole record goes through Java serialization
 * intact.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryRefundDetailEntity implements Serializable {

    /**
     * receivablePrice, netreceiptsPrice, arrearsPrice and trimPrice are stored independently, and
     * the remainder is not recomputed when the other amounts change, so each must be set from the
     * same source to stay consistent.
     */
    private String      arrearsPrice;       //定金剩余
    /**
     * All ids are primitive longs, so an id never set reads 0 instead of null, and callers cannot
     * tell that apart from a stored 0.
     */
    private long        bankId;             //银行Id
    private String      bankName;           //银行名字
    private long        companyId;          //公司id/别人的公司id
    private long        createTime;         //创建时间
    private long        factoryId;          //工厂id
    private String      factoryMobile;      //工厂联系电话
    private String      factoryName;        //供货商名字
    private long        id;                 //主键
    private long        initiatorId;        //发起人Id
    private String      netreceiptsPrice;   //已退
    private String      receivablePrice;    //应退
    /**
     * refundyId and id are separate fields, and the class does not copy one into the other.
     */
    private long        refundyId;          //退款单
    private String      remark;             //备注信息
    private String      trimPrice;          //抹零

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryMobile() {
        return factoryMobile;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public long getId() {
        return id;
    }

    public long getInitiatorId() {
        return initiatorId;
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

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFactoryId(long factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryMobile(String factoryMobile) {
        this.factoryMobile = factoryMobile;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitiatorId(long initiatorId) {
        this.initiatorId = initiatorId;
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
