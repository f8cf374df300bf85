/*
 * Keeps the activity PermissionRequests resolved and makes PermissionRequests on it; the
 * constructor is package-private.
 */
package ui.permission;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import ui.permission.request.PermissionRequest;

public class PermissionBuilder {

    private final FragmentActivity activity;

    PermissionBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest request(List<String> permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
