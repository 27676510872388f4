/*
 * Message history answer, where data holds a MessageDataBean whose list holds MessageDataChildBean
 * entries with sender, content and time. The message tab reads one such entry,
 * MessageService.lastMessage, for its content and time.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

/**
 * Customer-service history from the IM host, which puts its payload in data rather than body.
 */
public class MessageEntity extends BaseEntity {

    public MessageDataBean data;

    public MessageDataBean getData() {
        return data;
    }

    public static class MessageDataBean {

        public List<MessageDataChildBean> list;

        public List<MessageDataChildBean> getList() {
            return list;
        }

        /**
         * send is the sender's IM account; formatTime reads "yyyy-MM-dd HH:mm:ss".
         */
        public static class MessageDataChildBean {

            public String send;
            public String content;
            /**
             * The message tab shows this string as it is, without parsing it.
             */
            public String formatTime;

            public String getSend() {
                return send;
            }

            public String getContent() {
                return content;
            }

            public String getFormatTime() {
                return formatTime;
            }
        }
    }
}
