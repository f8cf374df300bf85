// Stands in for the unified push SDK's node holding a handler added under a name.
package com.meizu.upspushsdklib.handler;

public class NamedHandler extends AbstractHandler {
    private final Handler handler;

    public NamedHandler(Pipeline pipeline, String name, Handler handler) {
        super(name, pipeline);
        this.handler = handler;
    }

    @Override
    public Handler self() {
        return handler;
    }
}
