/*
 * Pairs a host's HttpDnsCache result with a stale flag and the creation time in milliseconds, and
 * orders entries newest first.
 */
package httpdns.cache;

import httpdns.HttpDnsCache;

import java.io.Serializable;

public class TimestampedDnsEntry implements Serializable, Comparable {
    public String host;

    public HttpDnsCache result;

    public boolean stale;

    public long timestamp;

    public TimestampedDnsEntry(String host, HttpDnsCache result, boolean stale) {
        this.host = host;
        this.result = result;
        this.timestamp = System.currentTimeMillis();
        this.stale = stale;
    }

    @Override
    public int compareTo(Object other) {
        long otherTimestamp = ((TimestampedDnsEntry) other).timestamp;
        // Example: this entry at 2000 and the other at 1000 gives -1, so this entry sorts first; a
        // non-entry argument fails the cast.
        return (otherTimestamp == this.timestamp) ? 0 : ((otherTimestamp < this.timestamp) ? -1 : 1);
    }
}
