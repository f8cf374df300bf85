/*
 * Turns a discovery click's operate type and parameters into an in-app route, passes it to
 * UriRouter and returns whether it opened. Type 3 wraps an encoded web address, type 12 an article
 * id and type 11 a category id, and each route gets the home discovery source page appended.
 */
package app.discovery;

import app.cache.Logger;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;

import base.util.Preconditions;

import link.UriRouter;

import java.util.HashMap;

public class DiscoveryNavigator {
    public static boolean openItem(@NonNull Activity activity, int operateType, HashMap<String, String> param) {
        try {
            Preconditions.checkNotNullWithMessage(activity, "activity is null");
            String url = null;
            if (param != null) {
                // A null param skips the switch, so url stays null and the method returns false.
                switch (operateType) {
                    case 3: {
                        url = param.get("url");
                        if (null == url || 1 > url.length()) {
                            Logger.logDebugTagged("DiscoveryOperate", "url is empty");
                            return false;
                        }
                        // Uri.encode escapes the web address so that its own query characters stay
                        // inside the single url parameter.
                        url = "mzstore://mall/web?internal=true&" + "url=" + Uri.encode(url);
                        break;
                    }
                    case 12:
                        // Integer.valueOf rejects a missing or non-numeric id with
                        // NumberFormatException, which the catch below turns into false. An
                        // articleId of "42" gives an article route ending in
                        // id=42&sourcepage=home_discovery.
                        url = "mzstore://mall/article?internal=true&" + "id=" + Integer.valueOf(param.get("articleId"));
                        break;
                    case 11:
                        url = "mzstore://mall/discovery/list?internal=true&" + "id=" + Integer.valueOf(param.get("categoryId"));
                        break;

                    default:
                        return false;
                }
            }
            if (url == null) {
                return false;
            }
             url = url + "&sourcepage=home_discovery";
            return UriRouter.openUrl(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
