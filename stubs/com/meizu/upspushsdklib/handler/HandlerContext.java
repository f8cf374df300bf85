// Stands in for the unified push SDK's handler context: dispatching from it passes the action on
// down the pipeline.
package com.meizu.upspushsdklib.handler;

import android.content.Context;

public interface HandlerContext {
    Context getContext();

    void dispatch(String action, String dataString, String extraString);

    void dispatch(String action);
}
