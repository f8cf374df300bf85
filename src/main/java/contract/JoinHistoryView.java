/*
 * What the joined-activities presenter asks of its screen: whether it is active, its activity and
 * context, and showing the items, a loading indicator and a loading state.
 */
package contract;

import android.app.Activity;
import android.content.Context;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.widget.LoadingView;

import java.util.List;

/**
 * View side of the cut-price activities the user joined.
 */
public interface JoinHistoryView {
    boolean isActive();

    Activity getActivity();

    Context getContext();

    void showItems(List<BaseBean> items);

    void showLoading(boolean need);

    void showLoadingState(LoadingView.LoadingState state);
}
