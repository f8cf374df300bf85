// Stands in for the XiaoNeng chat SDK's chat session and its listener.
package cn.xiaoneng.chatsession;

public class ChatSession {
    private ChatSessionListener listener;

    public ChatSessionListener getChatSessionListener() {
        return listener;
    }

    public interface ChatSessionListener {
        void onOpenHyperUrlData(String url);

        void onOpenHyperPageData(String url);
    }
}
