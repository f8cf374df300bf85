// Stands in for the XiaoNeng chat SDK's core. No chat server is reached: there are no sessions,
// and sent messages go nowhere.
package cn.xiaoneng.coreapi;

import cn.xiaoneng.chatsession.ChatSession;

public class XNChatSDK {
    private static final XNChatSDK INSTANCE = new XNChatSDK();

    public static XNChatSDK getInstance() {
        return INSTANCE;
    }

    public ChatSession findChatSessionBySettingid(String settingId) {
        return null;
    }

    public void sendTextMessage(TextMessageBody body) {
    }
}
