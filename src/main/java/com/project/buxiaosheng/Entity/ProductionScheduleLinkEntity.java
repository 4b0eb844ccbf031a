/*
 * Holds one link entry as an id, a link id and a link name, kept as given with no checks. Both ids
 * are long and read as 0 until set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionScheduleLinkEntity implements Serializable {

    private long id;
    private long linkId;
    private String linkName;

    public long getId() {
        return id;
    }

    public long getLinkId() {
        return linkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }
}
