/*
 * What the cut-price list presenter asks of its screen: whether it is active, its activity,
 * context and elapsed time, and showing loading, a loading state and the goods list.
 */
package cutpricecontract;

import android.app.Activity;
import android.content.Context;

import app.base.BaseView;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.widget.LoadingView;

import java.util.List;

/**
 * View side of the cut-price product list.
 */
public interface CutPriceListView extends BaseView<CutPricePresenter> {
    boolean isActive();

    Activity getActivity();

    Context getContext();

    long getElapsedTime();

    void showLoading(boolean isShowing);

    void showLoadingState(LoadingView.LoadingState loadingState);

    void showGoodsList(List<BaseBean> goodsList);
}
