/*
 * Deletes files and directory trees, and reports a directory's total size as a readable string.
 * Both deletion and size counting recurse depth-first through listFiles(). The size is summed in
 * bytes and then scaled by powers of 1024 in formatSize.
 */
package app.cache;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    public static void deleteFile(String path) {
        deleteRecursively(new File(path));
    }

    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
    }

    /**
     * Deletes the children before the directory itself, since File.delete() fails on a non-empty
     * directory. It stops at the first failed delete and returns false, leaving later entries in
     * place. A null file counts as success, and clearCache removes the cache directory itself as
     * well as its contents.
     */
    private static boolean deleteRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (!deleteRecursively(f)) {
                            return false;
                        }
                    }
                }
            }
            return file.delete();
        }
        return true;
    }

    /**
     * get cache size
     */
    public static String getFormattedSize(File file) throws Exception {
        long size = getFolderSize(file);
        return formatSize(size);
    }

    // recursively sum the folder size
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles() returns null for a plain file or an unreadable directory, so either one
            // adds 0 to the sum rather than its length; an exception is printed and the partial
            // sum is returned.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                        size += child.isDirectory() ? getFolderSize(child) : child.length();
                }
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
        return size;
    }

    private static String  formatSize(double size) {
        String suffix = "";
        double kb = size / 1024;
        // Anything under 1024 bytes comes back as "0.00 M". Otherwise each step divides by 1024
        // and the first unit that falls below 1024 is used, rounded half-up to two places. For
        // example, 1536 bytes gives kb 1.5, shown as "1.50 KB", and 5242880 bytes gives mb 5.0,
        // shown as "5.00 MB".
        if (kb < 1) {
            return "0.00 M";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kb));
            suffix = " KB";
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal result = new BigDecimal(Double.toString(mb));
            suffix = " MB";
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gb));
            suffix = " GB";
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
        }
        BigDecimal result = new BigDecimal(tb);
        suffix = " TB";
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
    }

}
