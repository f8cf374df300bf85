// Stands in for the unified push SDK's handler: one link of the handler pipeline.
package com.meizu.upspushsdklib.handler;

public interface Handler {
    String getName();

    boolean isTerminal();

    boolean isHandled(HandlerContext ctx);

    void handle(HandlerContext ctx, String action, String dataString, String extraString);

    void handle(HandlerContext ctx, String action);
}
