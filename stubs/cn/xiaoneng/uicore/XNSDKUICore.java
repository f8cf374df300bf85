// Stands in for the XiaoNeng chat SDK's UI core: holds the data of the open chat, if any.
package cn.xiaoneng.uicore;

public class XNSDKUICore {
    private static final XNSDKUICore INSTANCE = new XNSDKUICore();
    ChatSessionData current;

    public static XNSDKUICore getInstance() {
        return INSTANCE;
    }

    public ChatSessionData getCurrentChatSessionData() {
        return current;
    }
}
