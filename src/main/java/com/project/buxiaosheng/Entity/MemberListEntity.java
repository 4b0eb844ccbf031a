/*
 * Groups the members of one department under the department name. itemList reads null rather than
 * empty when no members were sent.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A department with its members.
 */
public class MemberListEntity implements Serializable {
    private String deptName;
    private List<ItemListBean> itemList;

    public String getDeptName() {
        return deptName;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * One member, reduced to id and name. It is Serializable so the enclosing list can be
     * serialized with its owner.
     */
    public static class ItemListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
