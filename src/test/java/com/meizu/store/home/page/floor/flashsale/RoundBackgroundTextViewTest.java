/*
 * Places a RoundBackgroundTextView in an activity and watches its shadow's invalidation flag.
 * Setting the same text leaves the flag clear, while different text of equal length sets it.
 */
package com.meizu.store.home.page.floor.flashsale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/**
 * A countdown digit is drawn again when its text changes, though its size stays the same.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundBackgroundTextViewTest {

    @Test
    public void aNewDigitIsRedrawnAndTheSameOneIsNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundBackgroundTextView view = new RoundBackgroundTextView(activity);
        activity.setContentView(view);
        // Sets the baseline text; the flag is cleared afterwards so only the later calls are
        // measured.
        view.setText("05");
        ShadowView shadow = shadowOf(view);
        shadow.clearWasInvalidated();

        // Identical text, which must not request a redraw.
        view.setText("05");
        assertFalse(shadow.wasInvalidated());
        view.setText("04");
        assertTrue(shadow.wasInvalidated());
    }
}
