/*
 * Attaches a SimpleTextLabelLayout, sets two labels, clears Robolectric's invalidated flag, then
 * sets two different labels of the same length and requires the view to have been invalidated
 * again.
 */
package com.meizu.store.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import java.util.Arrays;

/**
 * New labels are drawn again, though they take the same room as the old ones.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelFlowViewTest {

    @Test
    public void newLabelsOfTheSameSizeAreRedrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleTextLabelLayout view = new SimpleTextLabelLayout(activity, null);
        // Set as the content view so the layout is attached and laid out as on screen.
        activity.setContentView(view);
        view.setLabelList(Arrays.asList("耳机", "手表"));
        ShadowView shadow = shadowOf(view);
        // Cleared here so only the second setLabelList call can set the flag.
        shadow.clearWasInvalidated();

        view.setLabelList(Arrays.asList("手机", "音箱"));
        assertTrue(shadow.wasInvalidated());
    }
}
