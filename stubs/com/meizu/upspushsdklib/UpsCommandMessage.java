// Stands in for the unified push SDK's command result: b() is the result (the push id after a
// registration).
package com.meizu.upspushsdklib;

import java.io.Serializable;

public class UpsCommandMessage implements Serializable {
    private PushCompany company;
    private Object extra;
    private int code;
    private String commandResult;
    private String message;
    private CommandType commandType;

    public void setCompany(PushCompany company) {
        this.company = company;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommandResult(String commandResult) {
        this.commandResult = commandResult;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCommandType(CommandType commandType) {
        this.commandType = commandType;
    }

    public String b() {
        return commandResult;
    }
}
