/*
 * Moves a LoadingView from loading to the no-network state with a retry listener. The test finds
 * the message as the first TextView in a depth-first walk, taps the view and expects one retry,
 * then expects showContent() to hide the view.
 */
package com.meizu.store.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    /**
     * Walks depth-first in child index order and collects only TextViews, so get(0) is the first
     * text in layout order.
     */
    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void failedPageShowsItsMessageAndRetriesOnTap() {
        LoadingView view = new LoadingView(ApplicationProvider.getApplicationContext());
        AtomicInteger retries = new AtomicInteger();
        view.showLoading();
        view.showState(LoadingView.LoadingState.NO_NETWORK, v -> retries.incrementAndGet());

        assertEquals(View.VISIBLE, view.getVisibility());
        TextView message = texts(view, new ArrayList<>()).get(0);
        assertEquals(view.getContext().getString(R.string.loading_state_no_network), message.getText().toString());
        // performClick returns true only when a click listener ran, which shows the retry listener
        // sits on the view itself.
        assertTrue(view.performClick());
        assertEquals(1, retries.get());

        view.showContent();
        // GONE rather than INVISIBLE, so the view takes no room in its parent.
        assertEquals(View.GONE, view.getVisibility());
    }
}
