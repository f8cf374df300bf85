// Stands in for the unified push SDK's pipeline node: a dispatch goes to the first node after this
// one whose handler takes it (isHandled), and stops at the end of the chain.
package com.meizu.upspushsdklib.handler;

import android.content.Context;

public abstract class AbstractHandler implements HandlerContext {
    AbstractHandler prev;
    AbstractHandler next;
    private final String name;
    private final Pipeline pipeline;

    protected AbstractHandler(String name, Pipeline pipeline) {
        this.name = name;
        this.pipeline = pipeline;
    }

    public abstract Handler self();

    @Override
    public Context getContext() {
        return pipeline.getContext();
    }

    @Override
    public void dispatch(String action, String dataString, String extraString) {
        for (AbstractHandler node = next; node != null; node = node.next) {
            if (node.self().isHandled(node)) {
                node.self().handle(node, action, dataString, extraString);
                return;
            }
        }
    }

    @Override
    public void dispatch(String action) {
        for (AbstractHandler node = next; node != null; node = node.next) {
            if (node.self().isHandled(node)) {
                node.self().handle(node, action);
                return;
            }
        }
    }
}
