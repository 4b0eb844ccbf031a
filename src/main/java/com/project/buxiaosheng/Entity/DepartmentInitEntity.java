/*
 * Department setup data made of a header with id and name, and a list of members. Each member has
 * an id, a name, a role name and two flags. Member id and name can be changed, while enable and
 * select have no setters in this class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class DepartmentInitEntity implements Serializable {
    private DeptResultBean deptResult;
    /**
     * Returns the live list reference, which is null when not assigned.
     */
    private List<MembersBean> members;

    public DeptResultBean getDeptResult() {
        return deptResult;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public static class DeptResultBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class MembersBean implements Serializable {
        private int id;
        private String name;
        private String roleName;
        /**
         * enable and select default to false when not assigned.
         */
        private boolean enable;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoleName() {
            return roleName;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
