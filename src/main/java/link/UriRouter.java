/*
 * Routes a link string or Uri to an activity and reports whether something was started. openUrl
 * and openUrlMaybeLive send live-stream links straight to LiveActivity and pass anything else to
 * openUri. openUri first tries exact matches from the account-cancel whitelist, refuses plain http
 * and https links, hands the forum schemes to openBbsUri and launches the rest as ACTION_VIEW
 * intents through ActivityLauncher. Every method is static and holds no state.
 */
package link;

import app.cache.Logger;

import app.store.UrlWhitelist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.meizu.store.live.LiveActivity;
import com.meizu.store.mcode.MemberMCodeFlowActivity;
import com.meizu.store.mcode.MemberMCodeTaskActivity;

import launch.ActivityLauncher;

import live.LiveUrlChecker;

public class UriRouter {
    /**
     * Returns false for http and https links unless they exactly match the whitelist, because the
     * whitelist is checked before the scheme test.
     */
    public static boolean openUri(@NonNull Context context, @NonNull Uri uri) {
        if(UriRouter.openWhitelistedUri(uri, context)) {
            return true;
        }
        String scheme = uri.getScheme();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Any other scheme, including a null one from a relative Uri, goes to the forum handler
        // first, since equalsIgnoreCase on null is false.
        if(!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            if(UriRouter.openBbsUri(uri, context)) {
                return true;
            }
            if("mzstore".equals(scheme)) {
                // A missing or empty alternative parameter gives no fallback. A non-empty value is
                // parsed into a second Uri, which is tried only when the mzstore intent itself
                // fails to start.
                String alternative = uri.getQueryParameter("alternative");
                Uri alternativeUri = alternative == null || 1 > alternative.length() ? null : Uri.parse(alternative);
                if(ActivityLauncher.startSafely(context, intent)) {
                    return true;
                }
                return alternativeUri == null ? false : ActivityLauncher.startSafely(context, new Intent(Intent.ACTION_VIEW, alternativeUri));
            }
        }
        else {
            return false;
        }
        // Schemes that are neither mzstore nor handled by the forum handler are launched directly
        // with the view intent.
        return ActivityLauncher.startSafely(context, intent);
    }

    /**
     * Returns false for a null or empty url. A live url starts LiveActivity with the url in the
     * load_url extra, skipping the whitelist and scheme checks of openUri; any exception from that
     * start reaches the caller.
     */
    public static boolean openUrl(@NonNull Context context, String url) {
        if(url == null || url.length() < 1) {
            return false;
        }
        if(LiveUrlChecker.isLiveUrl(url)) {
            Intent intent = new Intent(context, LiveActivity.class);
            intent.putExtra("load_url", url);
            context.startActivity(intent);
            return true;
        }
        return UriRouter.openUri(context, Uri.parse(url));
    }

    /**
     * Same as openUrl, except that allowLive false sends live urls through openUri like any other
     * url.
     */
    public static boolean openUrlMaybeLive(@NonNull Context context, String url, boolean allowLive) {
        if(url == null || url.length() < 1) {
            return false;
        }
        if(allowLive && LiveUrlChecker.isLiveUrl(url)) {
            Intent intent = new Intent(context, LiveActivity.class);
            intent.putExtra("load_url", url);
            context.startActivity(intent);
            return true;
        }
        return UriRouter.openUri(context, Uri.parse(url));
    }

    /**
     * Handles only the bbsapp and flymebbs schemes, compared case-insensitively. Two exact member
     * links open the M-code task and record screens. Any other link is parsed as an intent URI and
     * started if some activity resolves it; otherwise the introduction page is opened instead.
     */
    private static boolean openBbsUri(Uri uri, Context context) {
        if(uri != null && context != null) {
            String scheme = uri.getScheme();
            if("bbsapp".equalsIgnoreCase(scheme) || "flymebbs".equalsIgnoreCase(scheme)) {
                String link = uri.toString();
                if("flymebbs://com.meizu.flyme.flymebbs/bbs/personal/my_M".equals(link)) {
                    Intent taskIntent = new Intent(context, MemberMCodeTaskActivity.class);
                    context.startActivity(taskIntent);
                    return true;
                }
                if("flymebbs://com.meizu.flyme.flymebbs/bbs/personal/my_M_record".equals(link)) {
                    Intent flowIntent = new Intent(context, MemberMCodeFlowActivity.class);
                    context.startActivity(flowIntent);
                    return true;
                }
                try {
                    Intent parsedIntent = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
                    // Adding the browsable category and clearing the component and selector stop
                    // the parsed intent from naming an explicit target, so only activities that
                    // accept browsable links can match.
                    parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    parsedIntent.setComponent(null);
                    parsedIntent.setSelector(null);
                    if(context.getPackageManager().resolveActivity(parsedIntent, 0) != null) {
                        try {
                            context.startActivity(parsedIntent);
                            return true;
                        }
                        catch(Exception exception) {
                            Logger.logDebug("URISyntaxException: " + exception.getLocalizedMessage());
                            return false;
                        }
                    }
                    else {
                        // No app handles the link, so open the introduction page instead.
                        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.meizu.cn/introduce"));
                        // If the introduction page cannot start either, the exception is swallowed
                        // and the method ends at the final return false.
                        try {
                            context.startActivity(fallbackIntent);
                            return true;
                        }
                        catch(Exception exception) {
                        }
                    }
                }
                catch(Exception exception) {
                    // Reached when parseUri rejects a malformed link, or when resolving the
                    // activity throws.
                    Logger.logDebug("URISyntaxException: " + exception.getLocalizedMessage());
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Compares the whole Uri string exactly against each entry of UrlWhitelist.accountCancelUrls,
     * so a different query or letter case does not match. The first match is started in a new
     * task. A missing handler returns false rather than throwing.
     */
    private static boolean openWhitelistedUri(Uri uri, Context context) {
        if(uri != null && context != null) {
            for(String whitelistedUrl: UrlWhitelist.accountCancelUrls) {
                if(uri.toString().equals(whitelistedUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                        return true;
                    }
                    catch(ActivityNotFoundException activityNotFoundException) {
                        activityNotFoundException.printStackTrace();
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
