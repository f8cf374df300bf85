package app.cache;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * Dark status-bar icons and text when darkFont is true, light ones otherwise. keepLayout keeps
     * the other system-ui flags as they are; otherwise the content is laid out under the bar.
     */
    public static void setDarkFont(Activity activity, boolean darkFont, boolean keepLayout) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (!keepLayout) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
