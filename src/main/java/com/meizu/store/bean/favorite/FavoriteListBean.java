/*
 * Wraps the favorites list, returning the same list reference the setter was given.
 */
package com.meizu.store.bean.favorite;

import com.meizu.store.bean.BaseBean;

import java.util.List;

/**
 *#描述：我的收藏
 */

public class FavoriteListBean extends BaseBean {
    private List<FavoriteBean> list;

    public List<FavoriteBean> getList() {
        return list;
    }

    public void setList(List<FavoriteBean> list) {
        this.list = list;
    }
}
