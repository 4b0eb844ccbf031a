/*
 * Serializable holder for one selectable choice: display text, an integer value, a selected flag,
 * an optional icon resource and an amount, with plain getters and setters.
 */
package com.project.buxiaosheng.api2;

import java.io.Serializable;

public class OptionItem implements Serializable {
    private String text;
    private int value;
    private boolean select;
    /**
     * -1 means no icon. Only the (resId, text) constructor or setIcon gives it another value.
     */
    private int icon = -1;
    private double amount = 0;

    public double getAmount() {
        return amount;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public OptionItem() {
    }

    public OptionItem(String text) {
        this.text = text;
    }

    public OptionItem(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public OptionItem(String text, int value, boolean select) {
        this.text = text;
        this.select = select;
        this.value = value;
    }

    /**
     * Takes the icon first, so its (int, String) signature stays distinct from the (String, int)
     * text-and-value constructor.
     */
    public OptionItem(int resId, String text) {
        this.icon = resId;
        this.text = text;
    }
}
