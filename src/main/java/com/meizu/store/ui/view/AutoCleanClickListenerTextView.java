/*
 * A text view that drops its click listener when it leaves the window, so the detached view no
 * longer holds a listener its owner set.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoCleanClickListenerTextView extends AppCompatTextView {
    public AutoCleanClickListenerTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCleanClickListenerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reattaching does not restore the listener; the owner must set it again.
        setOnClickListener(null);
        super.onDetachedFromWindow();
    }
}
