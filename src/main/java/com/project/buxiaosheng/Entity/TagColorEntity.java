/*
 * Pairs a colour string with a select flag; both are read-only here, and the flag stays false
 * unless something outside the class sets it.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One tag colour, with a local select flag.
 */
public class TagColorEntity implements Serializable {
    private String color;
    private boolean select;

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }
}
