// Stands in for the XiaoNeng chat SDK's unread-message listener.
package cn.xiaoneng.uiapi;

public interface OnUnreadmsgListener {
    void onUnReadMsg(String settingId, String vid, String sourceId, int newSize);
}
