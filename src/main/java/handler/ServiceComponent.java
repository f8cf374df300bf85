package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that passes its messages on to its owner, held weakly so that pending
 * messages don't keep the owner alive.
 */
public class ServiceComponent extends Handler {

    private final WeakReference<MessageCallback> callback;

    public ServiceComponent(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
