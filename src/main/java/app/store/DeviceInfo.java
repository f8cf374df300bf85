/*
 * Exposes device details: the build serial, a build display id read through the hidden
 * SystemProperties API by reflection, and a flag telling whether a fixed account package is
 * installed. The flag is static but is set only by the singleton's constructor, so it stays false
 * until getInstance is first called.
 */
package app.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.meizu.store.application.MApplication;

import java.lang.reflect.Method;

public final class DeviceInfo {
    private static class InstanceHolder {
        private static final DeviceInfo instance = new DeviceInfo();

        static DeviceInfo getInstance() {
            return instance;
        }
    }

    public static DeviceInfo getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final String serial = Build.SERIAL;
    public static boolean accountAppInstalled = false;

    /**
     * 获取设备显示的版本号
     */
    public static String getBuildDisplayId() {
        // Returns null, not the empty default, if the reflective call fails.
        return getSystemProperty("ro.build.display.id", "");
    }

    private static String getSystemProperty(String propName, String defaultVal) {
        String result;
        try {
            @SuppressLint("PrivateApi")
            Class<?> systemPropertyClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertyClass.getMethod("get", String.class, String.class);
            getMethod.setAccessible(true);
            result = (String) getMethod.invoke(systemPropertyClass, propName, defaultVal);
        } catch (Exception e) {
            // Any failure, such as the class or method being unavailable, yields null rather than
            // defaultVal.
            result = null;
        }
        return result;
    }

    /**
     * 判断是否安装了集团账号
     */
    private void checkAccountApp(Context context) {
        try {
            // Throws when the package is absent; the catch then leaves the flag false.
            context.getPackageManager().getApplicationInfo("com.meizu.account", 0);
            accountAppInstalled = true;
        } catch (Exception e) {
            // Empty
        }
    }

    private DeviceInfo() {
        checkAccountApp(MApplication.getApp());
    }
}
