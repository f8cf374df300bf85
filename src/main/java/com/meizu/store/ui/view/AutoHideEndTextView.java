/*
 * A text view that, after a layout change, hides itself when its right edge on screen reaches or
 * passes the right edge of a match-parent parent, and shows itself otherwise.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoHideEndTextView extends AppCompatTextView {
    private Rect visibleRect = new Rect();

    public AutoHideEndTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ViewParent parent =  getParent();
        if (changed && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // Checked only when the parent's layout width is match-parent; FILL_PARENT is the same
            // constant.
            if (ViewGroup.LayoutParams.FILL_PARENT == viewGroup.getLayoutParams().width){
                getGlobalVisibleRect(visibleRect);
                final int textViewRight = visibleRect.right;

                viewGroup.getGlobalVisibleRect(visibleRect);
                final int parentViewRight = visibleRect.right;

                // Example: text right 1080 and parent right 1080 give GONE, while text right 900
                // gives VISIBLE. A right edge of 0 on either side counts as visible.
                final boolean visibleEnd = parentViewRight > 0 && textViewRight > 0 && textViewRight >= parentViewRight;
                setVisibility(visibleEnd?View.GONE:View.VISIBLE);
            }
        }
    }
}
