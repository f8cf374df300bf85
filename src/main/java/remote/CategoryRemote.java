/*
 * Requests the category data with a GET and parses the body into a CategoryResultBean, using a new
 * Gson instance on each parse. The callback given to request goes to get unchanged.
 */
package remote;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;
import com.meizu.store.newhome.category.model.bean.CategoryResultBean;

/**
 * Loads the category tabs with their sub-categories.
 */
public class CategoryRemote extends BaseApiClient<CategoryResultBean> {

    public void request(String url, ResultCallback<CategoryResultBean> callback) {
        get(url, callback);
    }

    @Override
    protected CategoryResultBean parseBody(@NonNull String body) throws Exception {
        return new Gson().fromJson(body, CategoryResultBean.class);
    }
}
