// Stands in for the unified push SDK's push events.
package com.meizu.upspushsdklib;

public enum PushEvent {
    THROUGH_MESSAGE, NOTIFICATION_CLICK, NOTIFICATION_ARRIVED, NOTIFICATION_DELETED
}
