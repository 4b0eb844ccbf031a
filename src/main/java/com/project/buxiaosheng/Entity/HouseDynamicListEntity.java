/*
 * Holds one list record: int codes for issue type, type and collect type, an int total, number and
 * order strings, a long creation time, and two ids. It only stores and returns values and has no
 * derived fields.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseDynamicListEntity implements Serializable {

    /**
     * issueType : 类型
     * createTime : 创建时间
     * number : 单号
     * operatorName : 操作人
     * type : 操作类型
     * total : 件数
     * orderNo : 订单编号
     * orderNoStr : orderNoStr
     * mrId : 1
     * id : 1
     */

    private int issueType;
    private long createTime;
    private String number;
    private String operatorName;
    /**
     * type, issueType and collectType are separate int codes with no checks. Each reads 0 when
     * unset, which can't be told from a real 0.
     */
    private int type;
    private int total;
    /**
     * Read and written like the other codes, though it is not among the sample keys listed above.
     */
    private int collectType;
    private String orderNo;
    /**
     * orderNo and orderNoStr are stored independently, and nothing here derives one from the
     * other.
     */
    private String orderNoStr;
    /**
     * mrId is a long while id is an int. Values above Integer.MAX_VALUE fit only in mrId, and
     * passing a long into setId needs an explicit cast that can drop high bits.
     */
    private long mrId;
    private int id;

    public int getCollectType() {
        return collectType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIssueType() {
        return issueType;
    }

    public long getMrId() {
        return mrId;
    }

    public String getNumber() {
        return number;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNoStr() {
        return orderNoStr;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public void setMrId(long mrId) {
        this.mrId = mrId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNoStr(String orderNoStr) {
        this.orderNoStr = orderNoStr;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }


}
