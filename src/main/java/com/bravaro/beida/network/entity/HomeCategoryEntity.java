/*
 * Server answer listing goods categories in body, where each bean carries an id, a name and an
 * image path. categoryName alone has a setter; the other fields are read through getters.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class HomeCategoryEntity extends BaseEntity {

    public List<HomeCategoryBean> body;

    public List<HomeCategoryBean> getBody() {
        return body;
    }

    /**
     * Id 0 is never sent by the server; the home screen uses it for its own "货源类目" entry.
     */
    public static class HomeCategoryBean {

        public int id;
        public String categoryName;
        public String categoryImgUrl;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImgUrl() {
            return categoryImgUrl;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
