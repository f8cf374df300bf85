package com.meizu.store.bean.detail;

import android.view.View;

/**
 * Keeps the gallery's one video view across gallery adapters, so a rebuilt gallery reuses it.
 */
public class VideoViewBak {
    private View view;

    public View getView() {
        return view;
    }

    public void saveView(View view) {
        this.view = view;
    }
}
