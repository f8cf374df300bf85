/*
 * Builds a StrokeThroughTextView with the two-argument constructor, sets a line colour, measures
 * and lays it out at exactly 200 by 40, and draws it into a bitmap of that size. The test passes
 * if drawing throws nothing and the text is kept.
 */
package com.meizu.store.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The struck-through text view: made as a layout makes it, it takes a line colour and draws.
 */
@RunWith(RobolectricTestRunner.class)
public class StrokeThroughTextViewTest {

    @Test
    public void aNewLineColourIsTakenAndDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StrokeThroughTextView view = new StrokeThroughTextView(activity, null);
        view.setText("¥799");
        view.setStrokeThroughColor(Color.RED);
        // EXACTLY specs fix the size so that layout and bitmap match.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 40);
        view.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
        // Only the text is asserted; the drawn pixels are not inspected.
        assertEquals("¥799", view.getText().toString());
    }
}
