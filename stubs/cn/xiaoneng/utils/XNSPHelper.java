// Stands in for the XiaoNeng chat SDK's preferences helper: one preferences file.
package cn.xiaoneng.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XNSPHelper {
    private final SharedPreferences preferences;

    public XNSPHelper(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
