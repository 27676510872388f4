/*
 * Wraps one row for the linkage list library. The constructor taking a boolean and a title makes a
 * group header, and the ItemInfo constructor makes a child row.
 */
package com.bravaro.beida.business.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * A row of the supply-category tree: a parent category's header, or one of its sub-categories.
 */
public class ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> {

    public ElemeGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ElemeGroupedItem(ItemInfo item) {
        super(item);
    }

    /**
     * Adds an image URL and a numeric id to the library's title and group; both are fixed at
     * construction.
     */
    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private final String imgUrl;
        private final int id;

        public ItemInfo(String title, String group, String imgUrl, int id) {
            super(title, group);
            this.imgUrl = imgUrl;
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getId() {
            return id;
        }
    }
}
