// Stands in for the OPPO push SDK's command message: a() the command code, c() the content (the
// register id), d() the response text.
package com.coloros.mcssdk.mode;

import java.io.Serializable;

public class CommandMessage implements Serializable {
    private final int command;
    private final String content, response;

    public CommandMessage(int command, String content, String response) {
        this.command = command;
        this.content = content;
        this.response = response;
    }

    public int a() {
        return command;
    }

    public String c() {
        return content;
    }

    public String d() {
        return response;
    }
}
