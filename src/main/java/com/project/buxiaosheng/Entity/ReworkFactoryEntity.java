/*
 * Pairs a factory id with its name as a Serializable bean; an unset factoryId reads 0 and an unset
 * factoryName reads null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ReworkFactoryEntity implements Serializable {
    private long factoryId;
    private String factoryName;

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryId(long factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }
}
