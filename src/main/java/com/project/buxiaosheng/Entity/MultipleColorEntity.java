/*
 * Serializable bean for one selectable color option: an int id, a name, an optional code, a
 * product id and a select flag.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class MultipleColorEntity implements Serializable {
    /**
     * id : 1
     * name : 奶白
     * optional : 1
     */

    private int id;
    private String name;
    /**
     * optional is an int code (1 in the sample), not a boolean, and this class doesn't interpret
     * its values.
     */
    private int optional;
    private int productId;
    /**
     * select starts false explicitly and changes only through setSelect. productId isn't among the
     * sample keys and stays 0 until set.
     */
    private boolean select=false;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOptional() {
        return optional;
    }

    public int getProductId() {
        return productId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
