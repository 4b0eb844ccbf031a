/*
 * Pairs a row id and an approver id with the member's display name, and all three are read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApproverListEntity implements Serializable {
    private int id;
    private int approverId;
    private String memberName;

    public int getId() {
        return id;
    }

    public int getApproverId() {
        return approverId;
    }

    public String getMemberName() {
        return memberName;
    }
}
