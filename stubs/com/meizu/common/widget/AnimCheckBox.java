// Stands in for the maker's AnimCheckBox: AndroidX's check box; the check animation is not drawn.
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AnimCheckBox extends AppCompatCheckBox {
    public AnimCheckBox(Context context) {
        super(context);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        jumpDrawablesToCurrentState();
    }

    public void setIsAnimation(boolean animate) {
    }
}
