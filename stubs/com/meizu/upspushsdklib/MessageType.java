// Stands in for the unified push SDK's message types.
package com.meizu.upspushsdklib;

public enum MessageType {
    THROUGH_MESSAGE, NOTIFICATION_MESSAGE
}
