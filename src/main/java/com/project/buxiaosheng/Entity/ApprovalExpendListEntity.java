/*
 * Holds one approval row for an expense. It carries the approval id, the expense id and its
 * status, the handling status, a type code, the cost subject and initiator names, the amount as a
 * string, and the creation time as a long. It only stores and returns values and does no checks.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalExpendListEntity implements Serializable {
    /**
     * amount is kept as text and is not parsed, so any arithmetic on it is the caller's job.
     */
    private String amount;
    private String costsubjectName;
    private long createTime;
    /**
     * expendId and id are separate int ids, and expendStatus and handleStatus are separate codes.
     * Nothing here keeps any of them consistent with the others.
     */
    private int expendId;
    private int expendStatus;
    private int handleStatus;
    private int id;
    private String initiatorName;
    private int type;

    public String getAmount() {
        return amount;
    }

    public String getCostsubjectName() {
        return costsubjectName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getExpendId() {
        return expendId;
    }

    public int getExpendStatus() {
        return expendStatus;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCostsubjectName(String costsubjectName) {
        this.costsubjectName = costsubjectName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpendId(int expendId) {
        this.expendId = expendId;
    }

    public void setExpendStatus(int expendStatus) {
        this.expendStatus = expendStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
