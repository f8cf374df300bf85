// Stands in for the OPPO push SDK's app message: a() its content.
package com.coloros.mcssdk.mode;

public class AppMessage {
    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
