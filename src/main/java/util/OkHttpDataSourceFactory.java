package util;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import okhttp3.OkHttpClient;

/**
 * HTTP data sources for the player, sent with the given user agent.
 */
public class OkHttpDataSourceFactory implements DataSource.Factory {
    private final DefaultHttpDataSource.Factory factory;

    public OkHttpDataSourceFactory(OkHttpClient client, String userAgent) {
        factory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
