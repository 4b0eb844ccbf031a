/*
 * One customer list row holding an int id, a name, a member name, a label name and a long creation
 * time, all read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerListEntity implements Serializable {
    private int id;
    private String name;
    private String memberName;
    private String labelName;
    /**
     * createTime is numeric and must be formatted before it is shown as a date.
     */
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

    public String getLabelName() {
        return labelName;
    }

    public long getCreateTime() {
        return createTime;
    }
}
