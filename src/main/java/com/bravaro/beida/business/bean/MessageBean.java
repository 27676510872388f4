/*
 * Plain holder of an event type, user id, content and message type.
 */
package com.bravaro.beida.business.bean;

public class MessageBean {
    public String eventType;
    public int userId;
    public String content;
    public String msgType;

}
