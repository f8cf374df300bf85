// Stands in for the unified push SDK's handler pipeline.
package com.meizu.upspushsdklib.handler;

import android.content.Context;

public interface Pipeline {
    Pipeline addHandlers(Handler... handlers);

    Context getContext();
}
