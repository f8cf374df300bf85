/*
 * Exposes the banner pager and its dot indicator as public view fields, and keeps three bindable
 * values: a horizontal offset, a vertical offset and an item click listener. The setters are
 * abstract and implemented by the subclass. The getters return the stored fields directly, and the
 * subclass's setters assign the field before requesting any rebind, so a getter sees the new value
 * right away.
 */
package com.meizu.store.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.newhome.action.ItemActionListener;
import base.ui.view.FixRatioInfiniteViewPager;
import com.meizu.store.newhome2.utils.widget.DotIndicator;

/**
 * Base binding for the banner floor; the generated subclass does the binding.
 */
public abstract class HomeItemBannerLayoutBinding extends ViewDataBinding {
    @Bindable
    protected Integer mOffsetX;
    @Bindable
    protected Integer mOffsetY;
    @Bindable
    protected ItemActionListener mItemClickListener;
    @NonNull
    public final FixRatioInfiniteViewPager viewPager;
    @NonNull
    public final DotIndicator indicator;

    /**
     * viewPager and indicator come from slots 1 and 2 of the subclass's mapped view array and stay
     * fixed for the binding's lifetime.
     */
    protected HomeItemBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FixRatioInfiniteViewPager viewPager, DotIndicator indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    public abstract void setOffsetX(@Nullable Integer offsetX);

    @Nullable
    public Integer getOffsetX() {
        return mOffsetX;
    }

    public abstract void setOffsetY(@Nullable Integer offsetY);

    @Nullable
    public Integer getOffsetY() {
        return mOffsetY;
    }

    public abstract void setItemClickListener(@Nullable ItemActionListener itemClickListener);

    @Nullable
    public ItemActionListener getItemClickListener() {
        return mItemClickListener;
    }
}
