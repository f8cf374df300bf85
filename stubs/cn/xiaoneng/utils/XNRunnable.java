// Stands in for the XiaoNeng chat SDK's task that reports to a handler.
package cn.xiaoneng.utils;

import android.os.Handler;

public class XNRunnable implements Runnable {
    private final Handler handler;

    public XNRunnable(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
    }
}
