/*
 * Server answer carrying a list of banners in body. Each BannerBean holds a title, an image path
 * that is joined to the resource base URL, and a link, all read through getters.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class BannerEntity extends BaseEntity {

    public List<BannerBean> body;

    public List<BannerBean> getBody() {
        return body;
    }

    /**
     * imgUrl is relative to the resource base URL. A linkUrl starting with "###" opens nothing.
     */
    public static class BannerBean {

        public String title;
        public String imgUrl;
        public String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
