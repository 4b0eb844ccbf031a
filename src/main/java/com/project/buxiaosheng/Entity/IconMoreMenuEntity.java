/*
 * Holds an icon resource id and a title for the "more" menu. With getters only, an unset icon
 * reads 0 and an unset title reads null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * An icon resource and its title for the "more" menu.
 */
public class IconMoreMenuEntity implements Serializable {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
