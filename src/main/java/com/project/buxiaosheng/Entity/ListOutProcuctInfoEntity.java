/*
 * Holds one outbound billing record: a type fixed at construction, money and number fields as
 * strings, a list of outbound product rows, and a transient adapter reference used by the view
 * layer. Because the only constructor takes type, every instance starts with a known type, which
 * setType can change later. singleType starts at -1, and bankId and total start at 0 until set.
 */
package com.project.buxiaosheng.Entity;

import com.project.buxiaosheng.View.adapter.BillingChilderAdapter;

import java.io.Serializable;
import java.util.List;

public class ListOutProcuctInfoEntity implements Serializable {
    private int total;//总数
    private String arrearsPrice;//欠款
    private String depositPrice;//押金
    private String imgs;//图片
    private String labelNumber;//备注/标签
    private String netreceiptsPrice;//到款
    private String outNumber;//出库号
    private String receivablePrice;//应收款
    private String remark;//备注
    private String settleNumber;//结算号
    private String trimPrice;//找零
    private int bankId;

    /**
     * singleType reads -1 until setSingleType is called, unlike the other ints, which read 0.
     */
    private int singleType = -1;
    /**
     * Each element is the nested OutProductResultListBean type of OrderTrackingOutProductEntity,
     * and the list is kept by reference.
     */
    private List<OrderTrackingOutProductEntity.OutProductResultListBean> productList;

    private int type;//出库类型
    /**
     * adapter is transient, so Java serialization skips it and a deserialized copy has a null
     * adapter; it must be set again with setAdapter after such a round trip.
     */
    private transient BillingChilderAdapter adapter;

    /**
     * Only type is set here; every other field keeps its default until its setter runs.
     */
    public ListOutProcuctInfoEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * getAdapter returns whatever was last set, or null if setAdapter was never called on this
     * instance.
     */
    public BillingChilderAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BillingChilderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * bankId is an int that reads 0 until setBankId is called.
     */
    public int getBankId() {
        return bankId;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getImgs() {
        return imgs;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public List<OrderTrackingOutProductEntity.OutProductResultListBean> getProductList() {
        return productList;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettleNumber() {
        return settleNumber;
    }

    public int getSingleType() {
        return singleType;
    }

    public int getTotal() {
        return total;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public void setNetreceiptsPrice(String netreceiptsPrice) {
        this.netreceiptsPrice = netreceiptsPrice;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setProductList(List<OrderTrackingOutProductEntity.OutProductResultListBean> productList) {
        this.productList = productList;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettleNumber(String settleNumber) {
        this.settleNumber = settleNumber;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
