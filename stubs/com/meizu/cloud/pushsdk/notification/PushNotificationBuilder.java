// Stands in for the maker's push SDK notification builder: keeps the large icon it is given.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int largeIcon;

    public void setmLargIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }
}
