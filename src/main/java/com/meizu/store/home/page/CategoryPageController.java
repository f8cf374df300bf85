/*
 * Loads the floors of one channel page on its own. Each requestData posts the main home URL with a
 * channelId, then shows the parsed floors through PageController.showFloors or shows a network
 * error. Answers that arrive after the page's view is gone are dropped.
 */
package com.meizu.store.home.page;

import androidx.annotation.NonNull;

import com.meizu.store.home.model.HomeData;
import com.meizu.store.home.page.controller.PageController;
import com.meizu.store.networkhelper.ResultCallback;
import com.meizu.store.newhome.home.model.repository.HomeNetworkHelper;
import com.meizu.store.newhome2.bean.BaseResponse;
import com.meizu.store.newhome2.bean.HomeDataBean;
import com.meizu.store.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

import app.store.ApiUrl;
import network.ApiError;

/**
 * A page after the first: loads the floors of its channel itself.
 */
public class CategoryPageController extends PageController {
    private final int position;

    public CategoryPageController(HomePageFragment fragment, int position) {
        super(fragment);
        this.position = position;
    }

    @Override
    public void requestData(boolean isUserAction, boolean isCacheOnly) {
        Map<String, String> params = new HashMap<>();
        // Without a channel, the position is sent; for example, position 2 gives channelId "2".
        params.put("channelId", String.valueOf(channel == null ? position : channel.getId()));
        // Each call makes its own helper, and nothing here cancels it, so several calls can be out
        // at once.
        new HomeNetworkHelper().postWithParams(ApiUrl.APP_MAIN.getUrl(), params,
                new ResultCallback<BaseResponse<HomeDataBean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<HomeDataBean> result) {
                        if (fragment.isViewAttached()) {
                            // An empty answer leaves the page loading, since showFloors shows only
                            // a non-empty list.
                            showFloors(HomeData.floorsOf(result.getData()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ApiError error) {
                        if (fragment.isViewAttached()) {
                            setLoadingState(LoadingView.LoadingState.NETWORK_ERROR);
                        }
                    }
                });
    }
}
