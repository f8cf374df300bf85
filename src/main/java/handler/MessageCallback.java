/*
 * Receives the messages a ServiceComponent handler passes on while its owner is still alive.
 */
package handler;

import android.os.Message;

public interface MessageCallback {
    void handleMessage(Message msg);
}
