package app.shoppingcart;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;

public interface ShoppingCartView {
    void setPresenter(ShoppingCartContract presenter);

    Activity getActivity();

    Context getContext();

    boolean isActive();

    /**
     * True when the cart runs in its own activity rather than as a page of the home screen.
     */
    boolean isActivityMode();

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showLoadingState(@NonNull LoadingView.LoadingState loadingState);

    void showCartData(ArrayList<CartBaseBean> data);

    /**
     * show is false when the cart holds nothing, which hides the checkout bar.
     */
    void showContent(boolean show);

    void updateLoginTip();

    void updateEditMode(boolean edit);

    void switchEditMode(String tag);

    void exitEditMode();

    void onCartUpdated();

    /**
     * Shows the tip that the selected goods do not share one installment plan.
     */
    void setBottomTipVisible(boolean visible);

    void showToast(@StringRes int messId);

    void showMessageDialog(String mess);
}
