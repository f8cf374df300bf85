/*
 * Read-only page of favourite items: the current page number, the page count and the item list. It
 * has no setters, so its fields keep their defaults (0, 0, null) unless filled by reflection.
 */
package com.meizu.store.bean.favorite;

import com.meizu.store.favorite.model.bean.FavoriteItemBean;
import java.util.List;

public class FavoriteBean {
    private int current;
    private int totalPages;
    private List<FavoriteItemBean> resultList;

    public int getCurrent() {
        return current;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<FavoriteItemBean> getResultList() {
        return resultList;
    }
}
