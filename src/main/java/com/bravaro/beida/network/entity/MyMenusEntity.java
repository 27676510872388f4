/*
 * Server answer listing menu tools in body; each MyMenusBean holds a title, an image path and a
 * link, read through getters.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class MyMenusEntity extends BaseEntity {

    public List<MyMenusBean> body;

    public List<MyMenusBean> getBody() {
        return body;
    }

    /**
     * toolImage is relative to the resource base URL.
     */
    public static class MyMenusBean {

        public String toolTitle;
        public String toolImage;
        public String linkUrl;

        public String getToolTitle() {
            return toolTitle;
        }

        public String getToolImage() {
            return toolImage;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
