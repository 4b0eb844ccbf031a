/*
 * Models a node in a tree of selectable items. Each node has an id, a parent_id, a level and a
 * children list of the same type, plus a buttonType and a select flag. Unlike the check flag on
 * RoleEntity, select is not transient, so Java serialization keeps it across a round trip. Nothing
 * here keeps level, parent_id and children in agreement.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RoleMultiListEntity implements Serializable {

    private int buttonType;
    private List<RoleMultiListEntity> children;
    private int id;
    private int level;
    private String logo;

    private String name;
    private int parent_id;
    private boolean select;

    public int getButtonType() {
        return buttonType;
    }

    public List<RoleMultiListEntity> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * Stores the list as given. A null value means there is no children list at all, which is a
     * different state from an empty list.
     */
    public void setChildren(List<RoleMultiListEntity> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
