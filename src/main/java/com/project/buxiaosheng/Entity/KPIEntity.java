/*
 * Holds a month, the user's own target and a list of members, where each member is an id and a
 * name. Three constructors let callers fill all three, only the month, or nothing, leaving the
 * rest null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class KPIEntity implements Serializable {

    private String staffMonth;
    private String staffTarget;//自己的kpi
    private List<KPIItemEntity> members;

    public List<KPIItemEntity> getMembers() {
        return members;
    }

    public String getStaffMonth() {
        return staffMonth;
    }

    public String getStaffTarget() {
        return staffTarget;
    }

    public void setMembers(List<KPIItemEntity> members) {
        this.members = members;
    }

    public void setStaffMonth(String staffMonth) {
        this.staffMonth = staffMonth;
    }

    public void setStaffTarget(String staffTarget) {
        this.staffTarget = staffTarget;
    }

    /**
     * The argument order is members, then staffTarget, then staffMonth, which differs from the
     * field order; swapping the two strings compiles but stores each in the other's field.
     */
    public KPIEntity(List<KPIItemEntity> members, String staffTarget, String staffMonth) {
        this.members = members;
        this.staffTarget = staffTarget;
        this.staffMonth = staffMonth;
    }

    public KPIEntity(String staffMonth) {
        this.staffMonth = staffMonth;
    }

    public KPIEntity() {
    }

    public static class KPIItemEntity implements Serializable {

        /**
         * id starts at -1, so a member built with the no-argument constructor reads -1 from getId
         * until setId runs, while the two-argument constructor overwrites it.
         */
        private int id = -1;
        private String name;

        public KPIItemEntity() {
        }

        public KPIItemEntity(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int memberId) {
            this.id = memberId;
        }

        public void setName(String realName) {
            this.name = realName;
        }
    }
}
