// Stands in for the maker's push SDK status message.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
