/*
 * Chooses the cache directory on disk and makes sure that a path exists as a directory.
 */
package app.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCacheUtils {

    /**
     * To recreate folder
     */
    public static boolean recreateDirectory(File file) {
        // An existing directory is left alone and returns true. A plain file at the path is
        // deleted and then recreated as a directory. If that delete fails, the path still exists
        // and false is returned.
        boolean success = true;
        if (file.exists() && !file.isDirectory()) {
            success = file.delete();
        }
        if (!file.exists()) {
            success = file.mkdirs();
        }
        return success;
    }

    /**
     * get cache folder on disk
     */
    public static File getDiskCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && (cacheDir != null)) {
            return cacheDir;
        }
        return context.getCacheDir();
    }

}
