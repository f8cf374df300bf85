/*
 * Keeps a static stack of activities in push order, each held by a weak reference so the stack
 * does not keep a destroyed activity alive. A list holds the order, and a map keyed by the
 * activity's toString() points at the same record; push, remove, clear and getTopActivity update
 * both. Records whose activity was collected stay until getTopActivity reaches them at the top or
 * clear runs.
 */
package app.store;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MainThread
public class ActivityStack {

    /**
     * One stack entry; the weak reference is its only link to the activity.
     */
    private static class ActivityRecord {
        boolean finished = false;
        final WeakReference<Activity> activityRef;

        private ActivityRecord(@NonNull Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    private static final List<ActivityRecord> activities = new ArrayList<>();
    private static final Map<String, ActivityRecord> activityMap = new HashMap<>();

    /**
     * clear activity
     */
    public static void clear() {
        activities.clear();
        activityMap.clear();
    }

    /**
     * finish all activity
     */
    public static void finishAll() {
        // Finishes every live activity that is not already finishing, then empties both
        // collections, so later calls see an empty stack even before those activities are
        // destroyed.
        for (int i = 0; i < activities.size(); i++) {
            ActivityRecord record = activities.get(i);
            if (record != null) {
                Activity activity = record.activityRef.get();
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
        clear();
    }

    /**
     * Matches the exact runtime class, so an instance of a subclass of clazz does not count.
     */
    public static boolean hasActivity(@NonNull Class<? extends Activity> clazz) {
        for (ActivityRecord record : activities) {
            if (record != null && record.activityRef.get() != null) {
                if (record.activityRef.get().getClass() == clazz) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    public static Activity remove(@NonNull Activity activity) {
        // Scans from the newest entry down, so if one activity was pushed twice the later record
        // goes first; returns null when the activity is not tracked.
        for (int i = activities.size() - 1; i >= 0 ; i--) {
            ActivityRecord record = activities.get(i);
            if (record != null && activity == record.activityRef.get()) {
                activityMap.remove(activity.toString());
                return activities.remove(i).activityRef.get();
            }
        }
        return null;
    }

    /**
     * push activity
     *
     * @param activity Activity
     */
    public static void push(@NonNull Activity activity) {
        ActivityRecord task = new ActivityRecord(activity);
        activities.add(task);
        activityMap.put(activity.toString(), task);
    }

    /**
     * @return number of activity not be destroied yet
     */
    public static int count() {
        int num = 0;
        for (ActivityRecord task : activities) {
            if (task != null) {
                if (task.activityRef.get() != null) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * @return the newest created one
     */
    @Nullable
    public static Activity getTopActivity() {
        // Drops dead records from the top until a live one appears; for example, with [A,
        // collected, collected] it removes both collected records and returns A, and an empty
        // stack gives null.
        while (activities.size() > 0) {
            ActivityRecord record = activities.get(activities.size() - 1);
            if (record != null && record.activityRef.get() != null) {
                return record.activityRef.get();
            } else {
                activities.remove(record);
                if (record != null && activityMap.containsValue(record)) {
                    // Finds the map key by identity; breaking right after the removal stops
                    // iteration over the key set it has just changed.
                    for (String key : activityMap.keySet()) {
                        if (key != null && activityMap.get(key) == record) {
                            activityMap.remove(key);
                            break;
                        }
                    }
                }
            }
        }
        return null;
    }
}
