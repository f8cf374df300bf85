// Stands in for the maker's push SDK notification message.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
