// Stands in for the unified push SDK's message: a() the company, b() the company's own message,
// c() the content.
package com.meizu.upspushsdklib;

import java.io.Serializable;

public class UpsPushMessage implements Serializable {
    private String messageId, title, content, description;
    private PushCompany company;
    private Object extra;
    private MessageType messageType;

    public static Builder builder() {
        return new Builder();
    }

    public PushCompany a() {
        return company;
    }

    public Object b() {
        return extra;
    }

    public String c() {
        return content;
    }

    @Override
    public String toString() {
        return "UpsPushMessage{messageId=" + messageId + ", title=" + title + ", content=" + content
                + ", description=" + description + ", company=" + company + ", messageType=" + messageType + '}';
    }

    public static class Builder {
        private final UpsPushMessage message = new UpsPushMessage();

        public Builder setMessageId(String messageId) {
            message.messageId = messageId;
            return this;
        }

        public Builder setTitle(String title) {
            message.title = title;
            return this;
        }

        public Builder setContent(String content) {
            message.content = content;
            return this;
        }

        public Builder setDescription(String description) {
            message.description = description;
            return this;
        }

        public Builder setCompany(PushCompany company) {
            message.company = company;
            return this;
        }

        public Builder setExtra(Object extra) {
            message.extra = extra;
            return this;
        }

        public Builder setMessageType(MessageType messageType) {
            message.messageType = messageType;
            return this;
        }

        public UpsPushMessage build() {
            return message;
        }
    }
}
