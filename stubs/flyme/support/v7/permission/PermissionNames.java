// Stand-in for the maker's support-library permission helper: the shown name of a permission.
package flyme.support.v7.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

/**
 * Returns the permission's label from the package manager, or the permission string itself when
 * the lookup throws.
 */
public class PermissionNames {
    private static PermissionNames instance;

    public static PermissionNames getInstance(Context context) {
        if (instance == null) instance = new PermissionNames();
        return instance;
    }

    public String getPermissionName(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            return info.loadLabel(pm).toString();
        } catch (Exception e) {
            return permission;
        }
    }
}
