// Working replacement for Linkage-RecyclerView BaseGroupedItem (not served): only the members this app calls.
package com.kunminx.linkage.bean;

/** One row of the secondary list: a group header (isHeader, header) or an item (info). */
public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {

    public boolean isHeader;
    public T info;
    public String header;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T item) {
        this.isHeader = false;
        this.info = item;
    }

    /** An item's title and the name of the group (header) it belongs to. */
    public static class ItemInfo {
        private final String title;
        private final String group;

        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public String getGroup() {
            return group;
        }
    }
}
