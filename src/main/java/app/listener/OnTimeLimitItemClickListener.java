package app.listener;

import com.meizu.store.bean.timelimit.TimeLimitSecKillBean;

/**
 * Click on a product row of the time-limited sale. action is 1 for buy, 2 for reserved or sold
 * out, 3 for bought and 0 otherwise.
 */
public interface OnTimeLimitItemClickListener {
    void onSecKillItemClick(TimeLimitSecKillBean bean, boolean selected, boolean soldOut, int action, int position);
}
