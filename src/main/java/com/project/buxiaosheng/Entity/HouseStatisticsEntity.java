/*
 * Holds one statistics row: an int type code and its total as text. Nothing here maps the code to
 * a meaning.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One warehouse statistics row: a type code and its total as text.
 */
public class HouseStatisticsEntity implements Serializable {
    private int type;
    private String total;

    public int getType() {
        return type;
    }

    public String getTotal() {
        return total;
    }
}
