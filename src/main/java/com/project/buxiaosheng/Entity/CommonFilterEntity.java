/*
 * Models a titled group of selectable filter options, where each option carries an int id, display
 * text and a select flag that callers toggle.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

public class CommonFilterEntity {
    private String title;
    private List<CommonFilterItemsEntity> items;

    /**
     * The no-argument constructor leaves title and items null until the setters run.
     */
    public CommonFilterEntity() {
    }

    public List<CommonFilterItemsEntity> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<CommonFilterItemsEntity> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the given list object itself, so options added to it later also appear in this group.
     */
    public CommonFilterEntity(String title, List<CommonFilterItemsEntity> items) {
        this.title = title;
        this.items = items;
    }

    public static class CommonFilterItemsEntity {
        /**
         * select starts false, whichever constructor builds the option.
         */
        private boolean select;
        private int id;
        private String text;

        public CommonFilterItemsEntity() {
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isSelect() {
            return select;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSelect(boolean isSelect) {
            this.select = isSelect;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Sets only id and text, so the option begins unselected.
         */
        public CommonFilterItemsEntity(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
