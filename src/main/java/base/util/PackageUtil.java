/*
 * Reports whether a package is installed by asking the PackageManager for its package info.
 */
package base.util;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 应用包操作相关
 */
public class PackageUtil {

    /**is the package installed**/
    public static boolean isPackageInstalled(@NonNull Context context, String packageName){
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
