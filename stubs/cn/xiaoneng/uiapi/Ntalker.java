// Stands in for the XiaoNeng chat SDK's entry. No chat server is reached: initialising and signing
// in succeed (0), and starting a chat opens the given chat screen for the setting id.
package cn.xiaoneng.uiapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.chatcore.GlobalParam;

public final class Ntalker {
    private static final Base BASE = new Base();
    private static final Extend EXTEND = new Extend();

    private Ntalker() {
    }

    public static Base getBaseInstance() {
        return BASE;
    }

    public static Extend getExtendInstance() {
        return EXTEND;
    }

    public static class Base {
        private String uid;

        /**
         * The site id and key are ignored and no connection is made, so any values succeed here,
         * unlike the SDK, which signs in to its service with them.
         */
        public int initSDK(Context context, String siteId, String sdkKey) {
            GlobalParam.getInstance()._appContext = context.getApplicationContext();
            return 0;
        }

        public int login(String userId, String userName, int userLevel) {
            uid = userId;
            return 0;
        }

        public int startChat(Context context, String settingId, String groupName, Class<?> chatActivity) {
            GlobalParam.getInstance()._settingid = settingId;
            Intent intent = new Intent(context, chatActivity).putExtra(ChatActivity.EXTRA_SETTING_ID, settingId);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return 0;
        }

        public int logout() {
            uid = null;
            return 0;
        }
    }

    public static class Extend {
        private final Message message = new Message();
        private final NtalkerSystem system = new NtalkerSystem();
        private final ChatHeadBar headBar = new ChatHeadBar();
        private OnHypermMsgListener hyperMsgListener;

        public Message message() {
            return message;
        }

        public NtalkerSystem ntalkerSystem() {
            return system;
        }

        public ChatHeadBar chatHeadBar() {
            return headBar;
        }

        /**
         * Here and in Message the listeners are only stored: nothing in this stub ever calls them,
         * so no messages, link taps or unread counts reach the app.
         */
        public void setHyperMsgListener(OnHypermMsgListener listener) {
            hyperMsgListener = listener;
        }
    }

    public static class Message {
        private OnMsgUrlClickListener urlClickListener;
        private OnUnreadmsgListener unreadListener;
        private XNClickGoodsListener goodsListener;

        public void setOnMsgUrlClickListener(OnMsgUrlClickListener listener) {
            urlClickListener = listener;
        }

        public void setOnUnreadmsgListener(OnUnreadmsgListener listener) {
            unreadListener = listener;
        }

        public void onClickShowGoods(XNClickGoodsListener listener) {
            goodsListener = listener;
        }
    }

    public static class NtalkerSystem {
        public void requestPermissions(Activity activity, String[] permissions) {
            activity.requestPermissions(permissions, 0);
        }
    }

    public static class ChatHeadBar {
        public void setBackButtonFunctions() {
        }
    }
}
