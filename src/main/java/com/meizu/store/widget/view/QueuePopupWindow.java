/*
 * Shows a small fixed-size queue popup of 207 by 134 dp, which plays a frame animation and has a
 * cancel button. The animation starts in the constructor, before the popup is shown. The dismiss
 * override stops it before the base dismiss runs, and the cancel button goes through that same
 * dismiss. Like the product popup, it is focusable, closes on an outside touch, has a transparent
 * background and animates in with its style.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meizu.store.R;
import app.cache.DensityUtil;
import com.meizu.store.ui.widget.BasePopupWindow;

public class QueuePopupWindow extends BasePopupWindow
{
    private AnimationDrawable animation;

    @Override
    public void dismiss()
    {
        if (animation != null)
        {
            animation.stop();
        }
        super.dismiss();
    }

    public QueuePopupWindow(Context context)
    {
        super(context);

        View popupView = LayoutInflater.from(context).inflate(R.layout.popwindow_queue, null);
        popupView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        // The cast requires the image's drawable to be an AnimationDrawable, otherwise
        // construction throws.
        animation = (AnimationDrawable) ((ImageView) popupView.findViewById(R.id.iv_animation)).getDrawable();
        animation.start();

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyleRes(R.style.AnimationAlpha);
        setAnimationStyle(getStyleRes());

        setContentView(popupView);
        setWidth(DensityUtil.dpToPx(207, context));
        setHeight(DensityUtil.dpToPx(134, context));
    }
}
