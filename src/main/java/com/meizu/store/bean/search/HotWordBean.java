/*
 * Read-only search keyword, null unless filled.
 */
package com.meizu.store.bean.search;

public class HotWordBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
