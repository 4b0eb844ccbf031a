/*
 * Wraps a single double, sumRate, which is 0.0 until set and is carried as-is by Java
 * serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ConversionDetailEntity implements Serializable {

    private double sumRate;

    public double getSumRate() {
        return sumRate;
    }

    public void setSumRate(double sumRate) {
        this.sumRate = sumRate;
    }
}
