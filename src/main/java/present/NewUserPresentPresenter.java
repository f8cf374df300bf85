package present;

import app.base.BasePresenter;

import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;

/**
 * Presenter side of the new-user present screen.
 */
public interface NewUserPresentPresenter extends BasePresenter {
    void start();

    void requestDetail();

    void onItemClick(UserPresentBaseBeanWithType gift);
}
