/*
 * Holds a tips row's views: three images, three titles and two title containers. It also declares
 * four bindable inputs: a list bean, a position, an index and a click listener. The inputs are set
 * only through abstract setters and this class reads none of them, so what each one drives is
 * decided by a subclass.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;

import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

/**
 * Up to three tips, each an image over a title.
 */
public abstract class HomeItemTipsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final TextView titleSecond;
    @NonNull
    public final TextView titleFirst;
    @NonNull
    public final TextView titleThird;
    /**
     * Only the first and second titles have a container field; the third title has none here.
     */
    @NonNull
    public final LinearLayout titleFirstContainer;
    @NonNull
    public final LinearLayout titleSecondContainer;

    @Bindable
    protected CommonItemListBean mList;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected ItemActionListener mListener;
    @Bindable
    protected Integer mIndex;

    /**
     * The views are matched by position, with images and titles in second, first, third order;
     * swapping two of the same type compiles fine and fills the wrong slot.
     */
    protected HomeItemTipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageSecond, ImageView imageFirst, ImageView imageThird,
            TextView titleSecond, TextView titleFirst, TextView titleThird,
            LinearLayout titleFirstContainer, LinearLayout titleSecondContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSecond = imageSecond;
        this.imageFirst = imageFirst;
        this.imageThird = imageThird;
        this.titleSecond = titleSecond;
        this.titleFirst = titleFirst;
        this.titleThird = titleThird;
        this.titleFirstContainer = titleFirstContainer;
        this.titleSecondContainer = titleSecondContainer;
    }

    public abstract void setItem(@Nullable CommonItemListBean item);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setListener(@Nullable ItemActionListener listener);

    public abstract void setIndex(@Nullable Integer index);
}
