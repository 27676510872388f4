/*
 * Server answer with keywords nested two levels deep: body holds a KeywordsListBean whose list
 * holds KeywordsBean entries, each a name and a num.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class KeywordsEntity extends BaseEntity {

    public KeywordsListBean body;

    public KeywordsListBean getBody() {
        return body;
    }

    public static class KeywordsListBean {

        public List<KeywordsBean> list;

        public List<KeywordsBean> getList() {
            return list;
        }

        /**
         * num is the keyword's heat, shown as that many fire icons.
         */
        public static class KeywordsBean {

            public String name;
            /**
             * A count of icons, so 0 shows none.
             */
            public int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
