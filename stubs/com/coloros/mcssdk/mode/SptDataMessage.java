// Stands in for the OPPO push SDK's pass-through data message: a() its content.
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    private final String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
