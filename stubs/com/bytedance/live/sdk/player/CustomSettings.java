// Stands in for the live SDK's settings (one instance, in Holder.mSettings).
package com.bytedance.live.sdk.player;

import android.app.Activity;

import com.bytedance.live.sdk.player.listener.CustomLoginListener;
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener;
import com.bytedance.live.sdk.player.model.vo.CustomSize;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;

public class CustomSettings {
    private int portraitPlayerLayoutMode;
    private boolean simpleControlBar;
    private boolean openLiveFloatWindow;
    private CustomSize floatAdSize;
    LiveRoomStatusListener liveRoomStatusListener;
    RedirectPageListener redirectPageListener;
    CustomLoginListener customLoginListener;

    public static final class Holder {
        public static final CustomSettings mSettings = new CustomSettings();
    }

    public void setPortraitPlayerLayoutMode(int mode) {
        portraitPlayerLayoutMode = mode;
    }

    public void setSimpleControlBar(boolean simple) {
        simpleControlBar = simple;
    }

    public void setFloatAdSize(CustomSize size) {
        floatAdSize = size;
    }

    public void setOpenLiveFloatWindow(boolean open) {
        openLiveFloatWindow = open;
    }

    /**
     * This stub only stores the listener; the real SDK calls it as its live-room screen is
     * created, resumed, paused and destroyed.
     */
    public void setLiveRoomStatusListener(LiveRoomStatusListener listener) {
        liveRoomStatusListener = listener;
    }

    public void setRedirectPageListener(RedirectPageListener listener) {
        redirectPageListener = listener;
    }

    public void setCustomLoginListener(CustomLoginListener listener) {
        customLoginListener = listener;
    }

    /** Answers whether the app handled a redirect out of the live room. */
    public interface RedirectPageListener {
        boolean onRedirect(Activity activity, RedirectInfo redirectInfo);
    }
}
