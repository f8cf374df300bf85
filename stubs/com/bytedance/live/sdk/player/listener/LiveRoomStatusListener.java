// Stands in for the live SDK's listener to the live-room screen's lifecycle.
package com.bytedance.live.sdk.player.listener;

import android.app.Activity;

public interface LiveRoomStatusListener {
    void onLiveRoomActivityCreate(Activity activity);

    void onLiveRoomActivityResume(Activity activity);

    void onLiveRoomActivityPause(Activity activity);

    void onLiveRoomActivityDestroy(Activity activity);

    void onLiveRoomFullDestroyed(long roomId);
}
