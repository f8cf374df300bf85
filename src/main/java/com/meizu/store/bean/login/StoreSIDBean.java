/*
 * Read-only pair of a uid and a session_value string, both null until filled.
 */
package com.meizu.store.bean.login;

public class StoreSIDBean {
    private String uid;
    private String session_value;

    public String getUid() {
        return uid;
    }

    public String getSession_value() {
        return session_value;
    }
}
