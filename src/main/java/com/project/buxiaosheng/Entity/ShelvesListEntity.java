/*
 * Models a two-level tree: a partition with its own id, name and select flag, holding a list of
 * ShelvesItemsBean shelves that each carry an id, name and select flag. Each level keeps its own
 * select flag, and no setter touches the other level. So ticking a partition does not tick its
 * shelves; a caller that wants both in step must walk shelvesList and set each item itself. Names
 * can be replaced at both levels, but ids can only be read.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A warehouse partition with its shelves.
 */
public class ShelvesListEntity implements Serializable {
    private int id;
    private String name;
    /**
     * Null until setShelvesList is called or a value is filled in, so callers iterating it must
     * allow for null.
     */
    private List<ShelvesItemsBean> shelvesList;
    /**
     * Selection of the partition only; it starts false and is separate from each shelf's own flag.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ShelvesItemsBean> getShelvesList() {
        return shelvesList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShelvesList(List<ShelvesItemsBean> shelvesList) {
        this.shelvesList = shelvesList;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One shelf inside a partition; its select flag works the same way as the outer one and never
     * changes the outer one.
     */
    public static class ShelvesItemsBean implements Serializable {
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
