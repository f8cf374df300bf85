/*
 * Calls the points exchange presenter makes on its screen: taking the presenter, whether it is
 * active, its activity, and showing the detail, an error toast, the confirm dialog and an apply
 * result.
 */
package contract;

import android.app.Activity;

import com.meizu.store.net.response.points.PointsExchangeDetailDesc;

/**
 * View side of the points exchange screen.
 */
public interface PointsExchangeView {
    void setPresenter(Presenter presenter);

    Activity getActivity();

    boolean isActive();

    void showDetail(int type, String title, String subtitle, String description, PointsExchangeDetailDesc detailDesc, boolean enableExchange, String enableAction);

    void showErrorToast();

    void showExchangeConfirmDialog();

    void showApplyResult(String actionName, String resultText);
}
