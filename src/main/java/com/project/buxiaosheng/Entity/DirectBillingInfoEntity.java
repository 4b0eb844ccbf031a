/*
 * Collects the data of one direct billing: its type, a singleType code, image text, the product
 * list, prices as doubles with the deposit kept as text, quantity totals, bank account and remark,
 * plus a transient adapter reference. The single constructor fixes the type, and every other field
 * is filled afterward through plain setters. No field is computed from another here, so amounts
 * such as arrearsPrice agree with the rest only if the caller sets them that way.
 */
package com.project.buxiaosheng.Entity;

import com.project.buxiaosheng.View.adapter.DirectBillingChilderAdapter;

import java.io.Serializable;
import java.util.List;

public class DirectBillingInfoEntity implements Serializable {
    /**
     * 开单类型
     */
    private int type;
    /**
     * 缺省 -1
     */
    private int singleType = -1;
    private int total;
    /**
     * 图片
     */
    private String imgs;
    /**
     * 商品详情
     */
    private List<OutProductListEntity> productList;
    /**
     * trimPrice and receivablePrice are doubles, so decimal amounts such as 0.1 are not exact, and
     * sums may need rounding before display.
     */
    private double trimPrice;
    private double receivablePrice;
    /**
     * 预存款
     */
    private String depositPrice;
    /**
     * 本单已付金额
     */
    private double netreceiptsPrice;
    /**
     * 本单欠款
     */
    private double arrearsPrice;
    /**
     * 出库件数
     */
    private double outNumber;
    /**
     * settleNumber and labelNumber are doubles that read 0.0 until set, like outNumber.
     */
    private double settleNumber;
    private double labelNumber;


    /**
     * 银行账户 缺省0
     */
    private int bankId;
    /**
     * 整张订单总备注
     */
    private String remark;
    /**
     * Transient, so Java serialization skips it; without the modifier, writing this entity would
     * also try to write the adapter and everything it references.
     */
    private transient DirectBillingChilderAdapter adapter;


    /**
     * The only declared constructor, so creating an instance with new requires a type and no
     * no-argument form exists.
     */
    public DirectBillingInfoEntity(int type) {
        this.type = type;
    }

    /**
     * Returns null on a copy restored by Java deserialization, because the transient field is not
     * saved; setAdapter must be called again.
     */
    public DirectBillingChilderAdapter getAdapter() {
        return adapter;
    }

    public double getArrearsPrice() {
        return arrearsPrice;
    }

    public int getBankId() {
        return bankId;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getImgs() {
        return imgs;
    }

    public double getLabelNumber() {
        return labelNumber;
    }

    public double getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public double getOutNumber() {
        return outNumber;
    }

    /**
     * Returns the stored list itself, possibly null; edits through it change this entity.
     */
    public List<OutProductListEntity> getProductList() {
        return productList;
    }

    public double getReceivablePrice() {
        return receivablePrice;
    }

    public String getRemark() {
        return remark;
    }

    public double getSettleNumber() {
        return settleNumber;
    }

    public int getSingleType() {
        return singleType;
    }

    public int getTotal() {
        return total;
    }

    public double getTrimPrice() {
        return trimPrice;
    }

    public int getType() {
        return type;
    }


    public void setAdapter(DirectBillingChilderAdapter adapter) {
        this.adapter = adapter;
    }

    public void setArrearsPrice(double arrearsPrice) {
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

    public void setLabelNumber(double labelNumber) {
        this.labelNumber = labelNumber;
    }

    public void setNetreceiptsPrice(double netreceiptsPrice) {
        this.netreceiptsPrice = netreceiptsPrice;
    }

    public void setOutNumber(double outNumber) {
        this.outNumber = outNumber;
    }

    public void setProductList(List<OutProductListEntity> productList) {
        this.productList = productList;
    }

    public void setReceivablePrice(double receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettleNumber(double settleNumber) {
        this.settleNumber = settleNumber;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTrimPrice(double trimPrice) {
        this.trimPrice = trimPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
