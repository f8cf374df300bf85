// Stands in for the Xiaomi push SDK's message: j() the id, i() the title, c() the description,
// g() the content.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private final String messageId, title, description, content;

    public MiPushMessage(String messageId, String title, String description, String content) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.content = content;
    }

    public String j() {
        return messageId;
    }

    public String i() {
        return title;
    }

    public String c() {
        return description;
    }

    public String g() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title=" + title + ", description=" + description + ", content=" + content + '}';
    }
}
