package com.meizu.store.widget.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meizu.store.bean.userpresent.NewUserGiftInfoBean;
import com.meizu.store.screen.newuserpresent.NewUserPresentCallback;

import app.cache.ImageLoader;

/**
 * The new-user gift's picture over the screen; a tap on it or beside it closes it and tells the
 * activity, when it is a NewUserPresentCallback.
 */
public class NewUserGiftDialog extends PopupWindow {

    public NewUserGiftDialog(final Activity activity, NewUserGiftInfoBean bean) {
        super(new ImageView(activity));
        ImageView image = (ImageView) getContentView();
        if (bean != null) {
            ImageLoader.load(bean.getIcon(), image);
        }
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity instanceof NewUserPresentCallback) {
                    ((NewUserPresentCallback) activity).onGiftDialogDismissed(false);
                }
            }
        });
    }
}
