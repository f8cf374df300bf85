/*
 * Holds one host's cached DNS answer (host list, addresses, ttl, expiry time) plus a main-thread
 * Handler whose message codes run deferred upkeep on the shared HttpDnsManager cacheStore. Code 0
 * re-resolves the host, 1 drops its local-DNS entry, 2 records it as stale and triggers a batch
 * refresh once ten have built up, and 3 removes its HTTP DNS entry. The cancel methods withdraw
 * queued messages by code, so scheduled work for an entry can be called off.
 */
package httpdns.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import httpdns.HttpDnsManager;
import util.HostValidator;
import util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HostCacheEntry {
    /**
     * Key into the stores and the host every handler message acts on, whichever entry msg.obj
     * carries.
     */
    public String host;

    public long expiryTime;

    public long ttl;

    public List<String> hosts;

    public List<String> ips;

    /**
     * Bound to the main looper, so each message below runs on the main thread, one at a time.
     */
    public Handler handler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Messages without a HostCacheEntry payload are ignored, yet the work that
                    // follows uses this entry's own host, not msg.obj's.
                    if (msg != null && msg.obj instanceof HostCacheEntry) {
                        switch (msg.what) {
                            case 0:
                                Logger.debug(
                                        "a",
                                        "refresh httpdns cache for host : " + host);
                                HttpDnsManager httpDnsManager = HttpDnsManager.getInstance();
                                // A refresh needs a valid host, the host absent from pendingHosts
                                // so it is not resolved twice, and the manager enabled.
                                if (HostValidator.isValid(host)
                                        && !httpDnsManager.cacheStore.pendingHosts.containsKey(host)
                                        && httpDnsManager.enabled.get()) {
                                    ArrayList<String> refreshList = new ArrayList<>();
                                    refreshList.add(host);
                                    // The lone host is sent as a one-element list tagged
                                    // CACHE_STALE_EXPIRED.
                                    httpDnsManager.resolveHosts(refreshList, CacheStatus.CACHE_STALE_EXPIRED, false);
                                }
                                break;
                            case 1:
                                Logger.debug(
                                        "a",
                                        "remove localdns cache for host : " + host);
                                httpDnsManager = HttpDnsManager.getInstance();
                                Logger.debug("HttpDns", "removeLocalDnsStaleCache");
                                if (HostValidator.isValid(host)) {
                                    DnsCacheStore localStore = httpDnsManager.cacheStore;
                                    HostCacheEntry localEntry = localStore.getLocalDnsEntry(host);
                                    if (localEntry != null) {
                                        // Queued code-1 messages for that entry are withdrawn
                                        // first, so the removal does not run again later.
                                        localEntry.cancelLocalDnsRemoval();
                                        localStore.localDnsCache.remove(host);
                                    }
                                }
                                break;
                            case 2:
                                Logger.debug(
                                        "a",
                                        "add host : " + host + " to stale cache host list");
                                httpDnsManager = HttpDnsManager.getInstance();
                                DnsCacheStore staleStore = httpDnsManager.cacheStore;
                                staleStore.staleHosts.add(host);
                                // Refresh all stale hosts at once when enough have accumulated
                                if (staleStore.staleHosts.size() >= 10) {
                                    ArrayList staleList = new ArrayList<>();
                                    // The copy gives resolveHosts a fixed list that later changes
                                    // to staleHosts cannot alter.
                                    staleList.addAll(staleStore.staleHosts);
                                    HttpDnsManager batchManager = HttpDnsManager.getInstance();
                                    Logger.debug("HttpDns", "batchRefreshHttpDnsStaleCache for host " + staleList);
                                    batchManager.resolveHosts(staleList, CacheStatus.REFRESH_BATCH, false);
                                }
                                break;
                            case 3:
                                Logger.debug(
                                        "a",
                                        "remove httpdns cache for host : " + host);
                                httpDnsManager = HttpDnsManager.getInstance();
                                // An HTTP DNS entry is kept while its host is still in
                                // pendingHosts.
                                if (HostValidator.isValid(host)
                                        && !httpDnsManager.cacheStore.pendingHosts.containsKey(host)) {
                                    httpDnsManager.cacheStore.removeHttpDnsEntry(host);
                                }
                                break;
                        }
                    }
                }
            };

    /**
     * ttl arrives as an int and widens to long; the hosts and ips lists are stored as given, not
     * copied.
     */
    public HostCacheEntry(String host, long expiryTime, List<String> hosts, List<String> ips, int ttl) {
        this.host = host;
        this.expiryTime = expiryTime;
        this.hosts = hosts;
        this.ips = ips;
        this.ttl = ttl;
    }

    public enum CacheStatus {
        CACHE_UNSET,
        CACHE_VALID,
        CACHE_STALE_BOTH,
        CACHE_STALE_NETCHANGED,
        CACHE_STALE_EXPIRED,
        PRELOAD_BATCH,
        REFRESH_BATCH
    }

    /**
     * Withdraws queued refresh (0) and stale-marking (2) messages but leaves removal messages (1
     * and 3) queued.
     */
    public void cancelScheduled() {
        this.handler.removeMessages(0);
        this.handler.removeMessages(2);
    }

    public void cancelRemoval() {
        this.handler.removeMessages(3);
    }

    public void cancelLocalDnsRemoval() {
        this.handler.removeMessages(1);
    }
}
