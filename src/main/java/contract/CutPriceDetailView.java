/*
 * What the cut-price order presenter asks of its screen: whether it is active, its activity,
 * context and elapsed time, and ways to show loading, the order, the share count, the share popup
 * and an expired-share dialog.
 */
package contract;

import android.app.Activity;
import android.content.Context;

import com.meizu.store.net.response.cutprice.CutPriceDetailResponse;
import com.meizu.store.widget.LoadingView;

/**
 * View side of a cut-price order.
 */
public interface CutPriceDetailView {
    boolean isActive();

    Activity getActivity();

    Context getContext();

    long getElapsedTime();

    void showLoading(boolean show);

    void showLoadingState(LoadingView.LoadingState loadingState);

    void showDetail(CutPriceDetailResponse detailResponse);

    void setShareCount(int count);

    void showSharePopup();

    void showShareExpiredDialog();
}
