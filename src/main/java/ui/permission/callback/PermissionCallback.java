/*
 * Hears a permission request's outcome: all granted or not, plus both lists.
 */
package ui.permission.callback;

import java.util.List;

public interface PermissionCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
