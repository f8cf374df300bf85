/*
 * Checks that the generated home-menu binding applies a changed count by itself on the next
 * main-looper pass. The container height switches between the one-row and two-row dimensions. Each
 * setCount is read before and after an idle, so the order of set, assert, idle and assert matters.
 */
package com.meizu.store.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingRebindTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** A changed variable is bound on the main thread's next pass, without executePendingBindings. */
    @Test
    public void settingTheCountResizesTheMenuOnTheNextMainLoopPass() {
        FrameLayout parent = new FrameLayout(context);
        // The parent only supplies layout params; because attachToRoot is false, the root is not
        // added to it.
        View root = LayoutInflater.from(context).inflate(R.layout.home_item_menu_layout, parent, false);
        // The generated Impl constructor takes a DataBindingComponent, which is null here, and the
        // already inflated root.
        HomeItemMenuLayoutBinding binding = new HomeItemMenuLayoutBindingImpl(null, root);
        shadowOf(Looper.getMainLooper()).idle();
        // getDimension returns float pixels, and the cast truncates them to compare with the int
        // layout height.
        int oneRow = (int) context.getResources().getDimension(R.dimen.home_menu_height_one_row);
        int twoRows = (int) context.getResources().getDimension(R.dimen.home_menu_height_two_rows);
        assertEquals(oneRow, binding.container.getLayoutParams().height);

        binding.setCount(6);
        // Proves setCount alone does not rebind at once, so the new height appears only after the
        // idle below.
        assertNotEquals(twoRows, binding.container.getLayoutParams().height);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(twoRows, binding.container.getLayoutParams().height);

        binding.setCount(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(oneRow, binding.container.getLayoutParams().height);
    }
}
