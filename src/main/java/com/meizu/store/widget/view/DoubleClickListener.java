/*
 * A single-method callback that receives the view a double click was on.
 */
package com.meizu.store.widget.view;

import android.view.View;

public interface DoubleClickListener {
    void onDoubleClick(View view);
}
