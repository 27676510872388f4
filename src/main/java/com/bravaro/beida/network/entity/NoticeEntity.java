/*
 * Reply model for the notice list: body holds one NoticeListEntity per notice, a plain holder of
 * the reply's fields, which callers read through the getters.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class NoticeEntity extends BaseEntity {

    public List<NoticeListEntity> body;

    public List<NoticeListEntity> getBody() {
        return body;
    }

    /**
     * One notice as the current user sees it: status 0 is unread, 1 read.
     */
    public static class NoticeListEntity {

        public int id;
        public String title;
        public String content;
        public String memo;
        public String createDate;
        public int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMemo() {
            return memo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so it is the only value that can change after
         * the reply is parsed, for example from 0 to 1.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
