/*
 * Process-wide singleton that loads search keywords once through SearchRepository and hands them
 * to callbacks. Callbacks added before the load arrives are queued, and the requesting flag makes
 * the first add the only one that sends a request. The result is cached, each queued callback is
 * called once, and the queue is then emptied. Later adds receive the cached list immediately.
 * release() cancels the client and drops the singleton, so the next getInstance starts with no
 * cache.
 */
package com.meizu.store.newhome.searchBar;

import androidx.annotation.NonNull;

import app.search.SearchRepository;

import com.meizu.store.net.response.search.SearchKeyWordBean;

import java.util.ArrayList;
import java.util.List;

public class SearchKeywordManager {
    private static SearchKeywordManager instance;
    private boolean requesting = false;
    private List<String> keywords;
    private final List<KeywordsCallback> callbacks = new ArrayList<>();
    private SearchRepository keywordClient = new SearchRepository();

    private SearchKeywordManager() {

    }

    public static synchronized SearchKeywordManager getInstance() {
        if (instance == null) {
            instance = new SearchKeywordManager();
        }
        return instance;
    }


    /**
     * Stores, notifies and clears under the callbacks lock, so each queued callback fires exactly
     * once per load.
     */
    private void deliverKeywords(List<String> keywords) {
        synchronized (callbacks) {
            this.keywords = keywords;
            for (KeywordsCallback callback : callbacks) {
                callback.onKeywordsLoaded(keywords);
            }
            callbacks.clear();
        }
    }

    public void addCallback(KeywordsCallback keywordsCallback) {
        // Removes an earlier registration first so that the same callback cannot be queued twice.
        removeCallback(keywordsCallback);
        synchronized (callbacks) {
            if (keywords != null) {
                // The callback runs synchronously while the lock is held.
                keywordsCallback.onKeywordsLoaded(keywords);
            } else {
                callbacks.add(keywordsCallback);
                // A request is already in flight, so this callback just waits in the queue.
                if (requesting) {
                    return;
                }
                requesting = true;
                keywordClient.loadSearchKeyWords(false, new SearchRepository.SearchKeyWordListener() {
                    @Override
                    public void onResult(@NonNull SearchKeyWordBean searchKeyWordBean) {
                        getInstance().deliverKeywords(searchKeyWordBean.getKeyWords());
                        getInstance().requesting = false;
                    }
                });
            }
        }
    }

    public void release(KeywordsCallback keywordsCallback) {
        removeCallback(keywordsCallback);
        keywordClient.cancel();
        instance = null;
    }

    public void removeCallback(KeywordsCallback keywordsCallback) {
        synchronized (callbacks) {
            for (KeywordsCallback e : callbacks) {
                // Matches by equals and removes only the first match. The immediate break avoids
                // iterating further over a list that has just been modified.
                if ((keywordsCallback != null) && keywordsCallback.equals(e)) {
                    callbacks.remove(e);
                    break;
                }
            }
        }
    }

    interface KeywordsCallback {

        void onKeywordsLoaded(List<String> data);

    }
}
