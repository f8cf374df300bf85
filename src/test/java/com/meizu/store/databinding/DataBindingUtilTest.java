/*
 * Exercises two ways a HomeItemMenuLayoutBinding is obtained. One is DataBindingUtil.inflate,
 * where executePendingBindings applies a set count immediately. The other is BaseDataBindingHolder
 * wrapping a view inflated without data binding. The second test ties the holder's binding to what
 * DataBindingUtil.bind returns for the same view, so both paths share one binding per view.
 */
package com.meizu.store.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void inflatedBindingResizesTheMenuForItsCount() {
        HomeItemMenuLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.home_item_menu_layout, new FrameLayout(context), false);
        binding.setCount(6);
        // Runs the pending rebind now, so no looper idle is needed before the height is read.
        binding.executePendingBindings();

        // A count of 6 selects the two-row height; the float pixel dimension is cast to int to
        // match the layout params.
        assertEquals((int) context.getResources().getDimension(R.dimen.home_menu_height_two_rows),
                binding.container.getLayoutParams().height);
    }

    /** The list holders bind an item view they inflated themselves, and find its binding again by the view. */
    @Test
    public void holderBindsAnInflatedItemViewOnce() {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_menu_layout, new FrameLayout(context), false);
        // The view was inflated plainly, so any binding on it has to come from the holder.
        BaseDataBindingHolder<HomeItemMenuLayoutBinding> holder = new BaseDataBindingHolder<>(view);

        assertTrue(holder.getDataBinding() instanceof HomeItemMenuLayoutBindingImpl);
        // bind on a view that already has a binding returns that binding, so identity here shows
        // the holder bound the view and no second binding exists.
        assertSame(holder.getDataBinding(), DataBindingUtil.bind(view));
    }
}
