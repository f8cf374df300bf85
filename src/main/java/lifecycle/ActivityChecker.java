package lifecycle;

import android.app.Activity;

/**
 * Whether an activity can still be used for UI work: present, not finishing, not destroyed.
 */
public class ActivityChecker {

    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Activity activity) {
        return isValid(activity);
    }

    public static boolean isActive(Activity activity) {
        return isValid(activity);
    }

    public static boolean check(Activity activity) {
        return isValid(activity);
    }

    public static boolean isActivityAllowed(Activity activity) {
        return isValid(activity);
    }
}
