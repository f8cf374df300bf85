// Stands in for the QiYu chat SDK's options.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public int pullMessageCount;
    public boolean isPullMessageFromServer;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SDKEvents sdkEvents;
    public UnicornGifImageLoader gifImageLoader;
    public OnMessageItemClickListener onMessageItemClickListener;
    public OnBotEventListener onBotEventListener;
}
