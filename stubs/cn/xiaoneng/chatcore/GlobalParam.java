// Stands in for the XiaoNeng chat SDK's global state: the app and activity contexts, the current
// setting id and the SDK's configuration values.
package cn.xiaoneng.chatcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GlobalParam {
    private static final GlobalParam INSTANCE = new GlobalParam();
    public Context _appContext;
    public Context accontext;
    public String _settingid;
    private final Map<String, Object> configs = new HashMap<>();

    public static GlobalParam getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getXNSDKconfigs() {
        return configs;
    }
}
