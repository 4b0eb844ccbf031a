/*
 * Holds one colour row with its names, alias, factory colour name, total and value as read-only
 * fields, plus a select flag that callers can change.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One colour of a product as listed for pickers, with a local select flag.
 */
public class FunColorListEntity implements Serializable {
    private int id;
    private String name;
    private String alias;
    private String factoryColorName;
    /**
     * total and value are kept as text, so any count or sum needs parsing first.
     */
    private String total;
    private String value;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getFactoryColorName() {
        return factoryColorName;
    }

    public String getTotal() {
        return total;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
