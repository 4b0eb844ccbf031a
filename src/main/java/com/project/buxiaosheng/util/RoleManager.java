package com.project.buxiaosheng.util;

import com.project.buxiaosheng.Entity.RoleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in user's menu tree as the server sent it to the home screen: each top entry
 * is a module (its roleCode names it), its children are the groups and buttons of that module's
 * screen, and plain codes such as "add" are permissions.
 */
public class RoleManager {
    /**
     * roleCode of the home menu entry whose children are the setting screen's groups.
     */
    public static final String SETTING_CODE = "com.project.buxiaosheng.action.SETTING";

    private static final RoleManager instance = new RoleManager();

    private final List<RoleEntity> roles = new ArrayList<>();

    public static RoleManager getInstance() {
        return instance;
    }

    private RoleManager() {
    }

    /**
     * Replaces the stored tree; the home screen calls this with each menu answer.
     */
    public void setRoles(List<RoleEntity> list) {
        roles.clear();
        if (list != null) {
            roles.addAll(list);
        }
    }

    /**
     * The groups of the setting screen, each with its buttons as children; empty before the home
     * screen has stored a tree with a "setting" entry.
     */
    public List<RoleEntity> getSettingRoles() {
        RoleEntity setting = find(roles, SETTING_CODE);
        if (setting == null || setting.getChildList() == null) {
            return new ArrayList<>();
        }
        return setting.getChildList();
    }

    /**
     * Whether some row of the stored tree, at any depth, carries roleCode.
     */
    public boolean hasRole(String roleCode) {
        return find(roles, roleCode) != null;
    }

    private static RoleEntity find(List<RoleEntity> list, String roleCode) {
        if (list == null || roleCode == null) {
            return null;
        }
        for (RoleEntity role : list) {
            if (roleCode.equals(role.getRoleCode())) {
                return role;
            }
            RoleEntity child = find(role.getChildList(), roleCode);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
