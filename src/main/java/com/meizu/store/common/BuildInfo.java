/*
 * Static build settings read while the app runs: debug, stats and log switches, package name,
 * build type, channel, version code and name, and a build tag, all held as mutable public statics.
 */
package com.meizu.store.common;

/**
 *#描述：包的配置信息
 */

public class BuildInfo {


    public static boolean debugMode = false;

    public static String packageName = "com.flyme.meizu.store";

    public static String buildType = "release";

    public static String channelId = "baidu";

    public static int versionCode = 3124;

    public static String versionName = "3.1.24";

    public static boolean statsEnabled = false;

    public static String channelName = "baidu";

    public static String buildTag = "mzstore_3124";

    public static boolean logEnabled = false;
}
