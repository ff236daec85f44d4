/*
 * Read-only list of messages. Each item keeps id, title, body and time as strings, with time left
 * unparsed. The wrapper holds only the list, with no page count or total.
 */
package com.norvevia.app.bean;

import java.util.List;

/**
 * 消息列表。
 */
public class MessageBean {
    List<MessageItem> list;

    public List<MessageItem> getList() {
        return list;
    }

    public static class MessageItem {
        String id;
        String title;
        String content;
        String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
