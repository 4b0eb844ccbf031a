/*
 * Carries one member id and a target string for a KPI request, with toString for logging.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class KPIRequestEntity implements Serializable {
    private int memberId;
    private String staffTarget;

    public KPIRequestEntity(int memberId, String staffTarget) {
        this.memberId = memberId;
        this.staffTarget = staffTarget;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getStaffTarget() {
        return staffTarget;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setStaffTarget(String staffTarget) {
        this.staffTarget = staffTarget;
    }

    /**
     * For memberId 5 and staffTarget "100" this returns KPIRequestEntity{memberId=5,
     * staffTarget='100'}; a null target prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "KPIRequestEntity{" +
                "memberId=" + memberId +
                ", staffTarget='" + staffTarget + '\'' +
                '}';
    }

    public KPIRequestEntity() {
    }
}
