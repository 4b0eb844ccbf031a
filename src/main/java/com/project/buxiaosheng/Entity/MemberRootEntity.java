/*
 * Describes a permission group: its id and name plus the items under it. Each item records its
 * parentId and carries two view flags. select is the only value the shown code can change after
 * the data is read in, through setSelect.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A permission group with its permission items.
 */
public class MemberRootEntity implements Serializable {
    private int id;
    private String name;
    private List<ItemListBean> itemList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {
        private int id;
        private String logo;
        private String name;
        private int parentId;
        /**
         * Defaults to false. setSelect lets a screen toggle an item in place, so the change lives
         * on the shared object and is seen by anyone holding the same list.
         */
        private boolean select;
        /**
         * Read-only here, with no setter, so it keeps whatever value the item was filled with,
         * false when absent.
         */
        private boolean showDelete;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public boolean isSelect() {
            return select;
        }

        public boolean isShowDelete() {
            return showDelete;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
