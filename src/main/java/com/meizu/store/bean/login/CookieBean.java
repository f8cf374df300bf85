/*
 * Wraps a list of CookieItemBean entries; toString prints "[]" when the list is null and otherwise
 * uses the list's own toString.
 */
package com.meizu.store.bean.login;

import com.meizu.store.bean.BaseBean;

import java.util.List;

public class CookieBean extends BaseBean {

    private List<CookieItemBean> cookies;

    public List<CookieItemBean> getCookies() {
        return cookies;
    }

    public void setCookies(List<CookieItemBean> cookies) {
        this.cookies = cookies;
    }

    @Override
    public String toString() {
        if (cookies == null) {
            return "[]";
        }
        return cookies.toString();
    }

}
