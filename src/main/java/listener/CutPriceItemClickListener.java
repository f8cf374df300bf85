package listener;

import com.meizu.store.bean.cutprice.CutPriceGoodsBean;

/**
 * Click on a product row of the cut-price lists.
 */
public interface CutPriceItemClickListener {
    void onItemClick(CutPriceGoodsBean bean, int position);
}
