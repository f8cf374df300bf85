/*
 * Holds one shared unread message count and pushes it to every registered page listener. A page
 * that registers gets the cached count at once. If it asks for a refresh, the count is then
 * fetched from the server. Each new value reaches all listeners through updateCount.
 */
package message;

import androidx.annotation.NonNull;

import com.meizu.store.login.LoginHelper;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.store.ApiUrl;
import network.ApiError;

/**
 * Keeps the unread message count and tells the registered pages when it changes.
 */
public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private final List<PageListener> listeners = new ArrayList<>();
    private int count;

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the listener and tells it the current count; with refresh the count is fetched again
     * for a signed-in user.
     */
    public void register(@NonNull PageListener listener, boolean refresh) {
        // The contains check keeps a listener from being added twice, so it is not told twice
        // about one change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onCountChanged(count);
        if (refresh) {
            refresh();
        }
    }

    public void unregister(PageListener listener) {
        listeners.remove(listener);
    }

    private void refresh() {
        // When the user is signed out, no request is made and the count drops to 0.
        if (LoginHelper.isNotLogin()) {
            updateCount(0);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", LoginHelper.getSid());
        params.put("uid", LoginHelper.getUidString());
        new BaseApiClient<Integer>() {
            @Override
            protected Integer parseBody(@NonNull String body) throws Exception {
                // optInt gives 0 when the body has no numeric data value.
                return new JSONObject(body).optInt("data");
            }
        }.postWithParams(ApiUrl.APP_GET_UNREAD_MESSAGE_URL.getUrl(), params, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(@NonNull Integer result) {
                updateCount(result);
            }

            // A failed request keeps the old count and notifies no one.
            @Override
            public void onFailure(@NonNull ApiError error) {
            }
        });
    }

    private void updateCount(int newCount) {
        count = newCount;
        // Looping over a copy lets a listener unregister inside onCountChanged without breaking
        // the loop.
        for (PageListener listener : new ArrayList<>(listeners)) {
            listener.onCountChanged(count);
        }
    }

    public interface PageListener {
        void onCountChanged(int count);
    }
}
