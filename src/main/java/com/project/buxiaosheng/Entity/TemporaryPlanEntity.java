/*
 * Read-only record of a saved pricing plan, keyed by a long id. Every quantity, price and rate is
 * held as a String, so any arithmetic on them needs parsing first. The steps of the plan stay as
 * one JSON text in procedureJson, which the caller decodes separately.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * A pricing plan saved from a simple schedule.
 */
public class TemporaryPlanEntity implements Serializable {
    private long id;
    private String unit;
    private String plannedOutput;
    private String actualPlan;
    private String estimatedCost;
    private String labelPrice;
    private String outputRate;
    private String procedureJson;

    public long getId() {
        return id;
    }

    public String getUnit() {
        return unit;
    }

    public String getPlannedOutput() {
        return plannedOutput;
    }

    public String getActualPlan() {
        return actualPlan;
    }

    public String getEstimatedCost() {
        return estimatedCost;
    }

    public String getLabelPrice() {
        return labelPrice;
    }

    public String getOutputRate() {
        return outputRate;
    }

    public String getProcedureJson() {
        return procedureJson;
    }
}
