package com.meizu.store.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The square pager is made as a layout makes it, with the screen's context.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareInfiniteViewPagerTest {

    @Test
    public void thePagerIsMadeWithItsContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SquareInfiniteViewPager pager = new SquareInfiniteViewPager(activity, null);
        assertEquals(activity, pager.getContext());
    }
}
