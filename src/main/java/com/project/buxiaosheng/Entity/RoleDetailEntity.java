/*
 * Carries a role's permission detail: a flat list of button ids as Strings, and a list of groups
 * that each pair an int buttonType with a list of RoleMultiListEntity trees. Both lists are null
 * until set and are stored by reference.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RoleDetailEntity implements Serializable {

    private List<String> buttonIds;
    private List<JsonArrayBean> jsonArray;

    public List<String> getButtonIds() {
        return buttonIds;
    }

    public List<JsonArrayBean> getJsonArray() {
        return jsonArray;
    }

    public void setButtonIds(List<String> buttonIds) {
        this.buttonIds = buttonIds;
    }

    public void setJsonArray(List<JsonArrayBean> jsonArray) {
        this.jsonArray = jsonArray;
    }

    /**
     * Nothing here stops two groups in jsonArray from sharing a buttonType, or checks that value
     * against the buttonType on the items a group holds.
     */
    public static class JsonArrayBean implements Serializable{
        private int buttonType;
        private List<RoleMultiListEntity> roleButtonItem;

        public int getButtonType() {
            return buttonType;
        }

        public List<RoleMultiListEntity> getRoleButtonItem() {
            return roleButtonItem;
        }

        public void setButtonType(int buttonType) {
            this.buttonType = buttonType;
        }

        public void setRoleButtonItem(List<RoleMultiListEntity> roleButtonItem) {
            this.roleButtonItem = roleButtonItem;
        }
    }
}
