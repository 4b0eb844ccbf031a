/*
 * Holds a target string and a list of TargetBean entries, each a member id and real name, with
 * plain accessors and no logic; targetList is null until it is set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class KPIResponseEntity implements Serializable {
    private String target;
    private List<TargetBean> targetList;

    public String getTarget() {
        return target;
    }

    public List<TargetBean> getTargetList() {
        return targetList;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetList(List<TargetBean> targetList) {
        this.targetList = targetList;
    }

    /**
     * TargetBean is Serializable itself, so a targetList of these beans can be written along with
     * the entity by Java serialization.
     */
    public static class TargetBean implements Serializable {
        /**
         * memberId : 370
         * realName : realName
         */

        private int memberId;
        private String realName;

        public int getMemberId() {
            return memberId;
        }

        public String getRealName() {
            return realName;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
