// Stands in for the XiaoNeng chat SDK's data of the open chat: its parameters.
package cn.xiaoneng.uicore;

public class ChatSessionData {
    public final ChatParams _chatParams = new ChatParams();

    public static class ChatParams {
        /** 1: a tapped link is handed to the app. */
        public int clickurltoshow_type;
    }
}
