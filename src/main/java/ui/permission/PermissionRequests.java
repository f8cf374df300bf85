package ui.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Entry to runtime permission requests from an activity or a fragment.
 */
public class PermissionRequests {

    public static PermissionBuilder forActivity(FragmentActivity activity) {
        return new PermissionBuilder(activity);
    }

    public static PermissionBuilder forFragment(Fragment fragment) {
        return new PermissionBuilder(fragment.requireActivity());
    }
}
