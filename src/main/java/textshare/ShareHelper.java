package textshare;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Shares a link as text by copying it to the clipboard.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    /**
     * Copies "title url" and returns true, or false when there is no clipboard or no url.
     */
    public static boolean shareText(Context context, String title, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(title, title + " " + url));
        return true;
    }
}
