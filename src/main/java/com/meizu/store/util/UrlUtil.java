package com.meizu.store.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A url is valid when it is not empty and names a scheme, e.g. "https://..." or "mzstore://...".
 */
public class UrlUtil {

    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(Uri.parse(url).getScheme());
    }
}
