/*
 * Calls the scene presenter makes on its screen: taking the presenter, the activity and active
 * checks, and showing loading, no network, a loading state and the scene's data.
 */
package contract;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.scene.model.bean.SceneBean;
import com.meizu.store.widget.LoadingView;

/**
 * View side of the older scene screen.
 */
public interface SceneViewContract {
    void setPresenter(@NonNull ScenePresenterContract presenter);

    Activity getActivity();

    boolean isActive();

    void showLoading();

    void showNoNetwork();

    void showLoadState(@NonNull LoadingView.LoadingState state);

    void showSceneInfo(SceneBean sceneBean);
}
