/*
 * Shows a toast through ToastHelper, then reads Robolectric's latest toast to check its text and
 * its bottom, horizontally centred gravity.
 */
package com.meizu.store.widget;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    @Test
    public void messageShowsNearTheBottom() {
        ToastHelper.showToastByText("Added to cart");
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
    }
}
