/*
 * Holds one batch number of a production schedule with its long id, which reads 0 when absent.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One batch number of a production schedule.
 */
public class ProductionScheduleBatchEntity implements Serializable {
    private long id;
    private String batchNumber;

    public long getId() {
        return id;
    }

    public String getBatchNumber() {
        return batchNumber;
    }
}
