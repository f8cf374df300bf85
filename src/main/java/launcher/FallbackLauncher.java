package launcher;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's start screen when a link names nothing this app can show.
 */
public final class FallbackLauncher {
    private FallbackLauncher() {
    }

    public static void launch(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
