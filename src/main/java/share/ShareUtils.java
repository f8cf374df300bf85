package share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.meizu.store.application.MApplication;

/**
 * Shares a page to WeChat (a friend, moments or favourites) through the system share sheet of the
 * WeChat app. The result of the last share is kept for the web page that asked for it.
 */
public class ShareUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public enum SharePlatform {
        Friend,
        Friends,
        Favorite
    }

    private static int shareResult;

    public static boolean isWeixinInstalled() {
        try {
            MApplication.getApp().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isShareAvailable() {
        return isWeixinInstalled();
    }

    /**
     * 0 while a share is under way, then what setShareResult stored.
     */
    public static int getShareResult() {
        return shareResult;
    }

    public static void setShareResult(int result) {
        shareResult = result;
    }

    public static void share(SharePlatform platform, String title, String description, String url, Bitmap thumb) {
        share(platform, title, description, url, thumb, false);
    }

    /**
     * Does nothing without WeChat. The thumbnail is recycled afterwards when asked.
     */
    public static void share(SharePlatform platform, String title, String description, String url, Bitmap thumb,
                             boolean recycleThumb) {
        if (isWeixinInstalled()) {
            shareResult = 0;
            Context context = MApplication.getApp();
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage(WECHAT_PACKAGE)
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, (description == null ? title : description) + " " + url)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                shareResult = -1;
            }
        }
        if (recycleThumb && thumb != null && !thumb.isRecycled()) {
            thumb.recycle();
        }
    }

    public static void shareProduct(SharePlatform platform, String title, String description, String link, Bitmap poster) {
        share(platform, title, description, link, poster, false);
    }
}
