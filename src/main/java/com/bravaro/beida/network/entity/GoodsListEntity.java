/*
 * Server answer for one page of goods, where body wraps the list; either level may be absent, and
 * the list screen treats that as an empty page.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class GoodsListEntity extends BaseEntity {

    public GoodsListBean body;

    public GoodsListBean getBody() {
        return body;
    }

    /**
     * One page of goods; an empty list means there are no more pages.
     */
    public static class GoodsListBean {

        public List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }
    }
}
