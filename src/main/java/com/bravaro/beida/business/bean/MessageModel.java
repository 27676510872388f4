package com.bravaro.beida.business.bean;

/**
 * Message list entry whose fields start with placeholder defaults. Each constructor overwrites
 * only some fields, and the rest keep those defaults.
 */
public class MessageModel {
    public String userName = "未知";
    public String userImage = "";
    public String newMsg = "暂无消息";
    public String time = "";
    public int unreadNum = 0;

    public MessageModel() {

    }

    public MessageModel(String userName, String newMsg) {
        this.userName = userName;
        this.newMsg = newMsg;
    }

    /**
     * time and userImage keep their empty defaults here.
     */
    public MessageModel(String userName, String newMsg, int unreadNum) {
        this.userName = userName;
        this.newMsg = newMsg;
        this.unreadNum = unreadNum;
    }
}
