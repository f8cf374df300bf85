/*
 * Draws one coupon row of the gift list. The constructor looks up the child views once and stores
 * the click listener, then bind picks the coupon out of the shared list and bindCoupon writes
 * amount, condition, title, validity, count and description into those views. The get button
 * reports the last bound coupon to the listener. Title formatting waits for layout through a
 * pre-draw listener that bindCoupon replaces on each call and that removes itself after one frame.
 */
package com.meizu.store.screen.newuserpresent.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.userpresent.NewUserGiftCouponBean;
import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;

import java.util.ArrayList;

import present.GiftActionListener;

public class NewUserPresentCouponViewHolder extends NewUserPresentBaseViewHolder {
    private Context context;
    private GiftActionListener listener;
    private TextView amountText;
    private TextView conditionText;
    private TextView titleText;
    private TextView validityText;
    private TextView descText;
    private TextView numberText;
    private TextView getButton;
    private NewUserGiftCouponBean giftBean;
    /**
     * The pending title listener; it is kept so that a later bind can remove it before that
     * listener has run.
     */
    private ViewTreeObserver.OnPreDrawListener titlePreDrawListener;

    public NewUserPresentCouponViewHolder(View itemView, GiftActionListener listener) {
        super(itemView);
        context = itemView.getContext();
        this.listener = listener;
        bindViews(itemView);
        // The holder is taken out of RecyclerView's reuse pool, so each coupon row keeps its own
        // instance and its own pending title listener.
        setIsRecyclable(false);
    }


    @Override
    public void bind(ArrayList<UserPresentBaseBeanWithType> dataList, final int position) {
        // Rows whose item is not a NewUserGiftCouponBean are left untouched, with views and
        // giftBean keeping their earlier values.
        if (dataList.get(position) instanceof NewUserGiftCouponBean) {
            final NewUserGiftCouponBean coupon = (NewUserGiftCouponBean) dataList.get(position);
            giftBean = coupon;
            bindCoupon(coupon);
        }

    }

    private void bindCoupon(final NewUserGiftCouponBean coupon) {
        String name = coupon.getTitle();
        String amount = coupon.getGiftAmount();
        // Only the whole part of the amount is shown: "12.50" splits on the escaped dot into "12".
        // The amount must not be null, and a leading dot such as ".5" yields an empty string.
        if (amount.contains(".")) {
            amount = amount.split("\\.")[0];
        }
        amountText.setText(amount);
        conditionText.setText(coupon.getCondition());
        titleText.setText(name);

        // Both lines fill resource format strings; the coupon count is turned into text before it
        // is formatted.
        validityText.setText(String.format(context.getResources().getString(2131886834), coupon.getStart(), coupon.getEnd()));
        numberText.setText(String.format(context.getResources().getString(2131886828), String.valueOf(coupon.getNumber())));
        descText.setText(coupon.getDesc());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // between coupons that can and cannot be taken.
        if (coupon.isGet()) {
            getButton.setVisibility(View.VISIBLE);
        } else {
            getButton.setVisibility(View.INVISIBLE);
        }
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the click reports whatever coupon was bound
                // last rather than the parameter captured here.
                listener.onItemClick(giftBean);
            }
        });
        // The line count is only known after layout, so it is checked once just before the next
        // draw. A title that fits on one line is replaced by its formatted variant. Returning true
        // lets the frame draw.
        if (titlePreDrawListener != null) {
            // Without this removal, binding again before the next draw would leave two listeners
            // that each rewrite the title.
            titleText.getViewTreeObserver().removeOnPreDrawListener(titlePreDrawListener);
        }
        titlePreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before it changes the text, so the new text's layout
                // pass cannot run it again and format the title twice.
                titleText.getViewTreeObserver().removeOnPreDrawListener(this);
                // A later bindCoupon may already have put a newer listener in the field, and that
                // one must stay in place.
                if (titlePreDrawListener == this) {
                    titlePreDrawListener = null;
                }
                if (titleText.getLineCount() == 1) {
                    // The raw title from the coupon is formatted, not the current text, so the
                    // result never wraps an already formatted title.
                    titleText.setText(String.format(context.getResources().getString(2131886825), coupon.getTitle()));
                }
                return true;
            }
        };
        titleText.getViewTreeObserver().addOnPreDrawListener(titlePreDrawListener);
    }

    /**
     * Runs once from the constructor; every bind after that writes into these cached views.
     */
    private void bindViews(View root) {
        amountText = (TextView) root.findViewById(R.id.coupon_price);
        conditionText = (TextView) root.findViewById(R.id.coupon_condition_text);
        titleText = (TextView) root.findViewById(2131298601);
        validityText = (TextView) root.findViewById(2131298607);
        descText = (TextView) root.findViewById(R.id.coupon_desc_text);
        getButton = (TextView) root.findViewById(R.id.coupon_get_text);
        numberText = (TextView) root.findViewById(R.id.coupon_number);
    }
}
