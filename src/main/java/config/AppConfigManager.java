package config;

import androidx.annotation.NonNull;

import com.meizu.store.bean.config.AppConfigBean;

import app.store.UrlWhitelist;

/**
 * Applies the app configuration the server sent: its domains join the URL whitelist.
 */
public final class AppConfigManager {
    private AppConfigManager() {
    }

    public static void save(@NonNull AppConfigBean config) {
        if (config.getDomain() == null) {
            return;
        }
        for (String domain : config.getDomain()) {
            if (domain != null && domain.length() > 0 && !UrlWhitelist.urlWhitelist.contains(domain)) {
                UrlWhitelist.urlWhitelist.add(domain);
            }
        }
    }
}
