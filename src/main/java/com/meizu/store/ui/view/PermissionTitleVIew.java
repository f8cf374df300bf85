/*
 * A text view that adds nothing to AppCompatTextView beyond its two-argument constructor.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PermissionTitleVIew extends AppCompatTextView {
    public PermissionTitleVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
