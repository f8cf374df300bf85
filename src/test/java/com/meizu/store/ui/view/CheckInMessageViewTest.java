/*
 * Draws a CheckInMessageView at its own measured size into a bitmap, with native graphics, and
 * scans the pixels for pure white, the text colour set, which shows that the text was painted over
 * the bubble.
 */
package com.meizu.store.ui.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The check-in message shows its text over the bubble.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckInMessageViewTest {

    @Test
    public void theTextIsDrawnOverTheBubble() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckInMessageView view = new CheckInMessageView(activity, null);
        view.setText("签到");
        view.setTextSize(30);
        view.setTextColor(Color.WHITE);
        // UNSPECIFIED in both directions lets the view choose its size from text size 30 and its
        // bubble.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap takes the laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        boolean textShown = false;
        // The scan stops at the first exactly white pixel. Antialiased edges do not match, so at
        // least one fully covered text pixel is needed, and the bubble itself must not be pure
        // white.
        for (int x = 0; x < bitmap.getWidth() && !textShown; x++) {
            for (int y = 0; y < bitmap.getHeight() && !textShown; y++) {
                textShown = bitmap.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(textShown);
    }
}
