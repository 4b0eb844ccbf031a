/*
 * Serializable pair of a parent position and a child position. Both start at -1, so an unset
 * position can be told apart from index 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class EventBillingObject implements Serializable{
    /**
     * Setting only one position leaves the other at -1.
     */
    private int parentPosition =-1;
    private int childPosition =-1;
    public int getChildPosition() {
        return childPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
