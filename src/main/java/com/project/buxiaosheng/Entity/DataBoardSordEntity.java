/*
 * A name and number pair, both text and both replaceable through setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DataBoardSordEntity implements Serializable {
    private String name;
    /**
     * number is text, so ordering by it as text puts "10" before "9".
     */
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
