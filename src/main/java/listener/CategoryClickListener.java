package listener;

import com.meizu.store.bean.category.CategoryBaseBean;

/**
 * Click on an item of the category product list: banner, brand, product or recommendation.
 */
public interface CategoryClickListener {
    void onItemClick(CategoryBaseBean item);
}
