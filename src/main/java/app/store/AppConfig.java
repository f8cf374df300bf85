/*
 * Holds the app's version code, version name and distribution channel as mutable static fields.
 */
package app.store;

public class AppConfig {
    public static int versionCode = 5500;
    public static String versionName = "4.16.0";
    public static String channel ="flyme";
}
