/*
 * Calls the cut-price order screen makes on its presenter: start and load, the clicks of the share
 * flow, and buying through or opening a given order button.
 */
package contract;

import app.base.BasePresenter;

import com.meizu.store.net.response.cutprice.CutPriceDetailResponse;

/**
 * Presenter side of a cut-price order.
 */
public interface CutPriceDetailContract extends BasePresenter {
    void start();

    void loadDetail();

    void onShareButtonClick();

    void onSharePlatformClick();

    void onShareFriendsClick();

    void onShareTextClick();

    void onBuyClick(CutPriceDetailResponse.DataBean.ButtonsBean button);

    void openButtonUrl(CutPriceDetailResponse.DataBean.ButtonsBean button);
}
