/*
 * Draws the gift-info row, whose background and action depend on whether the gift is new. bind
 * takes the NewUserGiftInfoBean at the given position and stores it, and bindGift sets the
 * background and a click handler on the action text. A click on a new gift goes to the
 * GiftActionListener, and on any other gift it finishes the activity passed to the constructor.
 */
package com.meizu.store.screen.newuserpresent.viewholder;

import app.cache.ClickGuard;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.userpresent.NewUserGiftInfoBean;
import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;

import java.util.ArrayList;

import present.GiftActionListener;

public class NewUserPresentNewViewHolder extends NewUserPresentBaseViewHolder {
    private GiftActionListener listener;
    private Activity activity;

    private RelativeLayout backgroundLayout;

    private TextView actionText;


    private NewUserGiftInfoBean giftInfo;

    public NewUserPresentNewViewHolder(View itemView, Activity activity, GiftActionListener listener) {
        super(itemView);
        this.activity = activity;
        this.listener = listener;
        bindViews(itemView);
    }

    @Override
    public void bind(ArrayList<UserPresentBaseBeanWithType> dataList, int position) {
        super.bind(dataList, position);
        // Other bean types at this position leave the views and giftInfo as they were.
        if (dataList.get(position) instanceof NewUserGiftInfoBean) {
            final NewUserGiftInfoBean gift = (NewUserGiftInfoBean) dataList.get(position);
            giftInfo = gift;
            bindGift(gift);
        }
    }

    private void bindGift(final NewUserGiftInfoBean info) {
        // The new and other states each use their own drawable, so every bind overwrites the
        // background left by an earlier row.
        if (info.isNew()) {
            backgroundLayout.setBackgroundResource(2131232261);
        } else {
            backgroundLayout.setBackgroundResource(2131232262);
        }
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickGuard does not allow the click, it is dropped and neither the listener
                // nor finish runs.
                if (!ClickGuard.isClickAllowed()) {
                    return;
                }
                // The new flag is read from the captured bean at click time, while the bean passed
                // on is the giftInfo field, which is the one bound last.
                if (info.isNew()) {
                    listener.onItemClick(giftInfo);
                } else {
                    activity.finish();
                }
            }
        });
    }

    private void bindViews (View root) {
        backgroundLayout = (RelativeLayout) root.findViewById(R.id.background_layout);
        actionText = (TextView) root.findViewById(2131298664);
    }
}
