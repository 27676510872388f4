/*
 * Response model for a category tree: body lists the top-level categories and each CategoryBean
 * can nest more categories in sonList, to any depth. Each node also carries an id and a parentId,
 * so the tree can be read through nesting or by matching ids; nothing here checks that the two
 * agree.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class CategoryEntity extends BaseEntity {

    public List<CategoryBean> body;

    public static class CategoryBean {

        public int id;
        public String categoryName;
        public int parentId;
        /**
         * isTop is read through isTop() and written through setTop(), following the boolean
         * accessor pattern rather than getIsTop.
         */
        public boolean isTop;
        /**
         * sort is stored as given; no ordering is applied to body or sonList in this class.
         */
        public int sort;
        public String categoryImgUrl;
        public String categoryDesc;
        /**
         * sonList is null when never set and may be empty for a leaf, so code walking the tree has
         * to handle both.
         */
        public List<CategoryBean> sonList;

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public String getCategoryImgUrl() {
            return categoryImgUrl;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public List<CategoryBean> getSonList() {
            return sonList;
        }

        public int getSort() {
            return sort;
        }

        public boolean isTop() {
            return isTop;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public void setCategoryImgUrl(String categoryImgUrl) {
            this.categoryImgUrl = categoryImgUrl;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setSonList(List<CategoryBean> sonList) {
            this.sonList = sonList;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTop(boolean top) {
            isTop = top;
        }
    }
}
