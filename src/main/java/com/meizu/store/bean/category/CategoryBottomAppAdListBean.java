/*
 * Ad row with a name, a picture url and a target url, exposed through getters only. Its page type
 * comes from the base class.
 */
package com.meizu.store.bean.category;

public class CategoryBottomAppAdListBean extends CategoryBaseBean {
    private String name;
    private String picUrl;
    private String targetUrl;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
