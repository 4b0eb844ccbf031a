/*
 * Holds one house record: an int id and name, a factory id and name, a shelf count and an int
 * status, all through plain getters and setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseEntity implements Serializable {
    /**
     * factoryId is a long here but an int in HandleDetailEntity, so copying from here to there
     * needs a cast.
     */
    private long factoryId;
    private String factoryName;
    private int id;
    private String name;
    private int shelvesNumber;
    /**
     * An int status code without validation, where 0 is also the unset value.
     */
    private int status;

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getShelvesNumber() {
        return shelvesNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setFactoryId(long factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShelvesNumber(int shelvesNumber) {
        this.shelvesNumber = shelvesNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
