/*
 * Reads a set of strings from the application's resources once, when the class is first used, and
 * exposes them as constants. Because the fields are final and set during class initialization,
 * later locale or resource changes are not reflected.
 */
package app.store;

import android.content.Context;

import com.meizu.store.application.MApplication;

public class LocalizedStrings {
    public static final String proprietaryString;
    public static final String overlayOffset;
    public static final String defaultDisk;
    public static final String downloadPauseMessage;
    public static final String downloadErrorMessage;
    public static final String countMoreMessage;
    public static final String tabSelectedBackgroundParam;
    public static final String voiceUriScheme;
    public static final String voicePackageName;
    public static final String signSkip;
    static {
        // The application context must already exist here; if getApp() returned null, class
        // initialization would fail and none of these fields would be usable.
        Context context = MApplication.getApp();
        proprietaryString = context.getString(2131887095);
        overlayOffset = context.getString(2131887096);
        defaultDisk = context.getString(2131886431);
        downloadPauseMessage = context.getString(2131887119);
        downloadErrorMessage = context.getString(2131887120);
        countMoreMessage = context.getString(2131886850);
        tabSelectedBackgroundParam = context.getString(2131886851);
        voiceUriScheme = context.getString(2131886846);
        voicePackageName = context.getString(2131886847);
        signSkip = context.getString(2131887628);
    }

    /**
     * Shelf countdowns: days, hours, minutes and seconds; the short forms without days.
     */
    public static final String shelveCountdownWithDays = MApplication.getApp().getString(com.meizu.store.R.string.product_shelve_countdown_days);
    /**
     * These initializers run after the static block, in textual order, and fetch the application
     * object again instead of reusing the local context.
     */
    public static final String shelveCountdown = MApplication.getApp().getString(com.meizu.store.R.string.product_shelve_countdown);
    public static final String shelfCountdownWithDays = MApplication.getApp().getString(com.meizu.store.R.string.product_shelf_countdown_days);
    public static final String shelfCountdown = MApplication.getApp().getString(com.meizu.store.R.string.product_shelf_countdown);
}
