/*
 * LinearLayout subclass with no behaviour of its own; its three constructors only forward to the
 * matching LinearLayout constructors, so it lays out exactly like its superclass.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoScaleView extends LinearLayout{

    private LinearLayout innerLayout = null;

    public AutoScaleView(Context context) {
        super(context);
    }

    public AutoScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
