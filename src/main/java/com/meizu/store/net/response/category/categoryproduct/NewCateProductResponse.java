/*
 * Holds one page of a category's products: code, id and title, page position, display tags, the
 * product items, selectable attributes, the sale category list and bottom ad entries.
 */
package com.meizu.store.net.response.category.categoryproduct;

import com.meizu.store.bean.category.CategoryBottomAppAdListBean;
import com.meizu.store.bean.category.CategoryProductListItemBean;
import com.meizu.store.bean.category.SelectCategoryBean;
import com.meizu.store.bean.category.categoryselect.CateSelectAttributeBean;
import java.util.List;

public class NewCateProductResponse {
    private int code;
    private String id;
    private String title;
    /**
     * current and totalPages are stored as given, so a caller paging through results compares them
     * itself.
     */
    private int current;
    private int totalPages;
    /**
     * These three ints are plain flags or type numbers that read 0 when unset.
     */
    private int appBottomShowType;
    private int classifyTag;
    private int recommendTag;
    /**
     * The lists and saleCategoryList are returned as the held objects, so they are null when
     * absent and changes by callers affect this response.
     */
    private List<CategoryProductListItemBean> items;
    private List<CateSelectAttributeBean> props;
    private SelectCategoryBean saleCategoryList;
    private List<CategoryBottomAppAdListBean> saleCatBottomAppAdList;

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getAppBottomShowType() {
        return appBottomShowType;
    }

    public int getClassifyTag() {
        return classifyTag;
    }

    public int getRecommendTag() {
        return recommendTag;
    }

    public List<CategoryProductListItemBean> getItems() {
        return items;
    }

    public List<CateSelectAttributeBean> getProps() {
        return props;
    }

    public SelectCategoryBean getSaleCategoryList() {
        return saleCategoryList;
    }

    public List<CategoryBottomAppAdListBean> getSaleCatBottomAppAdList() {
        return saleCatBottomAppAdList;
    }
}
