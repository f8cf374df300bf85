package contract;

import com.meizu.store.newhome2.bean.BaseItemBean;

/**
 * Presenter side of the older scene screen.
 */
public interface ScenePresenterContract {
    void start();

    void destroy();

    void retry();

    void requestData(boolean fromInit, boolean fromSwipe);

    void onItemClick(BaseItemBean itemBean);
}
