package click;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.category.subCategory.CategoryAdapter;
import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;

/**
 * Hands item clicks on to the listener until release(); after that clicks are dropped, so the
 * adapter holds no reference to a destroyed view.
 */
public class ClickHelper implements CategoryAdapter.OnItemClickListener {
    private CategoryAdapter.OnItemClickListener listener;

    public ClickHelper(@NonNull CategoryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AbstractCategoryBean data) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    public void release() {
        listener = null;
    }
}
