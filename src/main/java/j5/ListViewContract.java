/*
 * The discovery list screen's side of its presenter contract: the presenter can ask whether the
 * view is still active and reach its activity. It also switches the view between the page,
 * loading, no-network and error states.
 */
package j5;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryPageBean;
import com.meizu.store.widget.LoadingView;

import app.base.BaseView;

/**
 * The discovery list screen: one tab per category.
 */
public interface ListViewContract extends BaseView<ListPresenterContract> {
    boolean isActive();

    Activity getActivity();

    void showPage(@NonNull DiscoveryPageBean pageBean);

    void showLoading();

    void hideLoading();

    void showNoNetwork();

    void showLoadingError(@NonNull LoadingView.LoadingState loadingState);
}
