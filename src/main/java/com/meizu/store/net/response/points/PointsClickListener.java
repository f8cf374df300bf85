package com.meizu.store.net.response.points;

import android.view.View;

/**
 * The position is fixed when the listener is built, so it goes stale if items are inserted or
 * removed.
 */
class PointsClickListener implements View.OnClickListener {

    final UserPointsFragmentAdapter adapter;
    final int position;

    PointsClickListener(UserPointsFragmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item click listener is never set, so nothing is forwarded.
        UserPointsFragmentAdapter.getListener(adapter);
    }
}
