package com.meizu.store.home.tab;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of one tab; its colour follows the selected state that the tab strip sets.
 */
public class TabTextView extends AppCompatTextView {

    public TabTextView(Context context) {
        super(context);
    }
}
