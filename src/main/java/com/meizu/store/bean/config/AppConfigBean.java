/*
 * Holds a domain string list and an int flag isAppSdkOpen with plain accessors; until the setters
 * run, the list is null and the flag is 0.
 */
package com.meizu.store.bean.config;

import java.util.List;

public class AppConfigBean {

    private List<String> domain = null;
    private int isAppSdkOpen = 0;

    public List<String> getDomain() {
        return domain;
    }

    public void setDomain(List<String> domain) {
        this.domain = domain;
    }

    public int getIsAppSdkOpen() {
        return isAppSdkOpen;
    }

    public void setIsAppSdkOpen(int isAppSdkOpen) {
        this.isAppSdkOpen = isAppSdkOpen;
    }

    @Override
    public String toString() {
        // A domain list that was never set prints as null.
        return "AppConfigBean{" +
                "domain=" + domain +
                ", isAppSdkOpen=" + isAppSdkOpen +
                '}';
    }
}
