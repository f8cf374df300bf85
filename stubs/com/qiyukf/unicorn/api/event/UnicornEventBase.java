// Stands in for the QiYu chat SDK's event processor.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase {
    void onEvent(Object event, Context context);
}
