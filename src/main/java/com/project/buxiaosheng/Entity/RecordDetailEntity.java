/*
 * Holds one visit record in detail: a name, an int type code, the matters, the result, a remark
 * and one image string. Every text field reads null when absent, and type reads 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Details of one visit record.
 */
public class RecordDetailEntity implements Serializable {
    private String name;
    private int type;
    private String matters;
    private String result;
    private String remark;
    private String img;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getMatters() {
        return matters;
    }

    public String getResult() {
        return result;
    }

    public String getRemark() {
        return remark;
    }

    public String getImg() {
        return img;
    }
}
