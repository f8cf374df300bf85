/*
 * getFileMd5 streams the file through an MD5 digest in 8 KB chunks and writes the 16 digest bytes
 * as 32 hex characters.
 */
package util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a file; null when the file cannot be read.
 */
public class Md5Utils {
    public static String getFileMd5(Context context, String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // The mask makes each byte 0..255, so -1 becomes 255 and prints "ff"; %02x pads 10
                // to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
