/*
 * Holds one visit record list row. Its id is an int here while many other entities use long ids.
 * createTime is a long with no unit stated, and type is an unmapped int code.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One row of the visit record list.
 */
public class RecordListEntity implements Serializable {
    private int id;
    private String name;
    private String memberName;
    private int type;
    private String matters;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getType() {
        return type;
    }

    public String getMatters() {
        return matters;
    }

    public long getCreateTime() {
        return createTime;
    }
}
