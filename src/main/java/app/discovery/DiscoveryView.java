/*
 * Defines the screen operations the discovery presenter drives: active checks, loading, error and
 * failure states, content display, and the layer icon with its lottery, internal, gif and
 * target-url arguments.
 */
package app.discovery;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.discovery.model.bean.DiscoveryBean;
import com.meizu.store.widget.LoadingView.LoadingState;

import app.base.BaseView;

public interface DiscoveryView extends BaseView<DiscoveryPresenter> {
    boolean isActive();

    void showLoading();

    void hideLoading();

    void showError();

    Activity getActivity();

    void showDiscovery(@NonNull DiscoveryBean discovery);

    void showLayerIcon(String icon, boolean isLottery, boolean isInternal, boolean isGif, String gifUrl);

    void showLoadingState(@NonNull LoadingState state);
}
