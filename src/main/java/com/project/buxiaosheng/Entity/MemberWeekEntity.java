/*
 * Serializable bean holding a start date, an end date and a weekday list. Its shape matches
 * MemberEntity's date-range fields, but the list sits under the key week instead of weekList.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MemberWeekEntity implements Serializable {

    /**
     * endDate : 2019-11-30
     * startDate : 2019-11-18
     * week : ["星期日"]
     */

    private String endDate;
    private String startDate;
    /**
     * The list stays null until setWeek is called, and getWeek returns that same reference without
     * copying.
     */
    private List<String> week;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public List<String> getWeek() {
        return week;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setWeek(List<String> week) {
        this.week = week;
    }
}
