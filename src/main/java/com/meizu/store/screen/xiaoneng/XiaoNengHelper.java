package com.meizu.store.screen.xiaoneng;

import android.content.Context;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.xpush.XPush;

/**
 * Starts a XiaoNeng customer-service chat: init sets the SDK up and signs the user in, startChat
 * opens the chat screen for a product group, release signs out.
 */
public class XiaoNengHelper {
    private static final XiaoNengHelper INSTANCE = new XiaoNengHelper();

    public static XiaoNengHelper getInstance() {
        return INSTANCE;
    }

    /** True when the SDK is set up and the user signed in. */
    public boolean init(Context context, String siteId, String sdkKey, String uid, String nickname,
                        Class<?> chatActivityClass, int notifyTextId, boolean debug) {
        if (Ntalker.getBaseInstance().initSDK(context, siteId, sdkKey) != 0) {
            return false;
        }
        XPush.setNotificationClickToActivity(context, chatActivityClass);
        return Ntalker.getBaseInstance().login(uid, nickname, 0) == 0;
    }

    /**
     * Opens the chat for the product group. The ERP parameters, level, item and user id are not
     * passed on: the chat SDK's stand-in takes the group alone, and no chat server is here.
     */
    public void startChat(Context context, String erp, String userLevel, String goodsId, String goodsGroup,
                          String uid, String nickname, Class<?> chatActivityClass) {
        Ntalker.getBaseInstance().startChat(context, goodsGroup, nickname, chatActivityClass);
    }

    public void release(Context context) {
        Ntalker.getBaseInstance().logout();
    }
}
