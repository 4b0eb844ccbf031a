/*
 * Pairs an icon resource id with a label for icon menus. Unlike the response models, both values
 * come only from the constructor, and without setters an instance never changes after it is built.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * An icon resource and its label, built locally for icon menus.
 */
public class IconListEntity implements Serializable {
    private int icon;
    private String name;

    public IconListEntity(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
