/*
 * Lays out five fixed-width children in a 1000px MenuLayout. It checks that they span the whole
 * row with equal gaps, with the first at the left edge and the last ending at the right edge.
 */
package com.meizu.store.home.page.floor.bannerwithmenu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuLayoutTest {

    @Test
    public void childrenShareTheRowWithEqualGaps() {
        MenuLayout layout = new MenuLayout(ApplicationProvider.getApplicationContext());
        for (int i = 0; i < 5; i++) {
            View child = new View(layout.getContext());
            child.setMinimumWidth(160);
            layout.addView(child, new ViewGroup.LayoutParams(160, 40));
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 40);
        assertEquals(0, layout.getChildAt(0).getLeft());
        // Worked example: 5 × 160 = 800px of children leaves 200px for four gaps of 50px. Each
        // step is therefore 210px, putting child 1 at 210 and child 4 at 840.
        assertEquals(210, layout.getChildAt(1).getLeft());
        assertEquals(840, layout.getChildAt(4).getLeft());
        // 840 + 160 = 1000, so no space remains after the last child.
        assertEquals(1000, layout.getChildAt(4).getRight());
    }
}
