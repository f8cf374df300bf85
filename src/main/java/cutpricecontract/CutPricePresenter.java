package cutpricecontract;

import app.base.BasePresenter;

import com.meizu.store.bean.cutprice.CutPriceGoodsBean;

/**
 * Presenter side of the cut-price product list.
 */
public interface CutPricePresenter extends BasePresenter {
    void start();

    void loadGoods(boolean isRefresh);

    void openGoodsDetail(CutPriceGoodsBean goods, int pos);

    void openJoinHistory();
}
