/*
 * Static get and put methods over one private SharedPreferences file, looked up from the
 * application on each call. Typed getters return their default when the key is missing. The
 * generic get and put pick the typed accessor from the runtime class of the default or the value.
 * Writes go through apply, so they reach memory at once and disk later; commitBoolean is the
 * exception, writing synchronously and reporting whether it succeeded.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.store.application.MApplication;

/**
 * Key-value settings of the app, kept in one SharedPreferences file.
 */
public class CacheStore {

    private static final String NAME = "store_cache";

    private static SharedPreferences prefs() {
        // getSharedPreferences returns the same instance for a given name, so a lookup per access
        // shares one in-memory map.
        return MApplication.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        String value = prefs().getString(key, null);
        // Same result as getString: a stored value always wins, and the default is used only when
        // the key is absent.
        return value == null ? defaultValue : value;
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Writes at once; false when the write failed.
     */
    public static boolean commitBoolean(String key, boolean value) {
        // commit blocks until the disk write finishes, unlike the apply used by the other setters.
        return prefs().edit().putBoolean(key, value).commit();
    }

    /**
     * Reads the value of the default's type; with a null default, a string.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences p = prefs();
        // Reading a key stored under another type throws ClassCastException; a value put as
        // Integer 5 must be read with an Integer default, since get(key, 5L) goes to getLong.
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(p.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(p.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(p.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(p.getFloat(key, (Float) defaultValue));
        }
        // A null default reaches this branch and reads a string; a default of any other class,
        // such as Double, fails this cast with ClassCastException.
        return (T) p.getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other objects are stored as their toString text, so Double 1.5 becomes "1.5"; a null
            // value removes the key, as putString with null does.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
