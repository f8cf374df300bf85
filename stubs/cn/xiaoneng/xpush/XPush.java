// Stands in for the XiaoNeng chat SDK's push: notification icons and the screen a tap opens.
package cn.xiaoneng.xpush;

import android.content.Context;

public final class XPush {
    private static int smallIcon, largeIcon;
    private static Class<?> clickActivity;

    private XPush() {
    }

    public static void setNotificationShowIconId(Context context, int largeIconId, int smallIconId) {
        largeIcon = largeIconId;
        smallIcon = smallIconId;
    }

    public static void setNotificationClickToActivity(Context context, Class<?> activity) {
        clickActivity = activity;
    }
}
