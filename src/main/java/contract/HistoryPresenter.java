package contract;

import app.base.BasePresenter;

import com.meizu.store.bean.cutprice.CutPriceGoodsBean;

/**
 * Presenter side of the cut-price activities the user joined.
 */
public interface HistoryPresenter extends BasePresenter {
    void start();

    void loadData(boolean isRefresh);

    void openDetail(CutPriceGoodsBean bean, int position);
}
