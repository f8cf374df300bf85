/*
 * setCallback keeps only the permissions not yet granted; with none left it reports at once,
 * otherwise it registers a RequestMultiplePermissions launcher in the activity's result registry
 * under a fresh key, launches it with the missing ones, and in the result unregisters and splits
 * the full list into granted and denied.
 */
package ui.permission.request;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ui.permission.callback.PermissionCallback;

/**
 * Asks for the permissions not granted yet when the callback is set; the callback then hears
 * which are granted and which denied. With all granted already, it hears at once.
 */
public class PermissionRequest {

    /**
     * Shared by all requests so each registry key is distinct and no two launchers share one
     * registry entry.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;
    private final List<String> permissions;

    public PermissionRequest(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void setCallback(final PermissionCallback callback) {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onResult(true, new ArrayList<>(permissions), new ArrayList<String>());
            }
            return;
        }
        // A one-element array lets the result lambda, built before register returns, reach its own
        // launcher to unregister it.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission_request#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String p : permissions) {
                        // Example: [CAMERA, AUDIO] with CAMERA already granted launches only
                        // AUDIO; result {AUDIO=false} gives granted [CAMERA], denied [AUDIO],
                        // allGranted false. An asked permission missing from the result also
                        // counts as denied.
                        if (!missing.contains(p) || Boolean.TRUE.equals(result.get(p))) {
                            granted.add(p);
                        } else {
                            denied.add(p);
                        }
                    }
                    if (callback != null) {
                        callback.onResult(denied.isEmpty(), granted, denied);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
