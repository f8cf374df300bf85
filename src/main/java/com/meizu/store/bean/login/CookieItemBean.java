/*
 * One cookie held as a key, a value and a long expire time, all settable. The unit and origin of
 * expire are left to the code that reads it.
 */
package com.meizu.store.bean.login;

public class CookieItemBean {
    private long expire;
    private String key;
    private String value;

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
