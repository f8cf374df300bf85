// Stands in for the XiaoNeng chat SDK's HTTP client. No chat server is reached: a task fails at
// once, which the SDK reports to its handler as message 20.
package cn.xiaoneng.utils;

import android.os.Handler;

public class XNHttpClient {
    private static final XNHttpClient INSTANCE = new XNHttpClient();

    public static XNHttpClient getInstance() {
        return INSTANCE;
    }

    public void addTask3(XNRunnable task, String url, Handler handler) {
        handler.sendEmptyMessage(20);
    }
}
