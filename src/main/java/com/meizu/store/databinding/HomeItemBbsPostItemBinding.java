/*
 * Holds the post row's bindable item and click listener. It also exposes the avatar ImageView,
 * which the subclass leaves unbound, as a public field. The setters are abstract; the getters
 * return the stored fields, and the subclass's click handler reads those same fields at click
 * time.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.newhome.action.ItemActionListener;
import com.meizu.store.newhome.home.model.bean.BbsPostItemBean;

/**
 * Base binding for the forum post row; the generated subclass does the binding.
 */
public abstract class HomeItemBbsPostItemBinding extends ViewDataBinding {
    @Bindable
    protected BbsPostItemBean mItem;
    @Bindable
    protected ItemActionListener mClickListener;
    @NonNull
    public final ImageView avatarView;

    /**
     * avatarView is slot 1 of the subclass's mapped view array.
     */
    protected HomeItemBbsPostItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
    }

    public abstract void setItem(@Nullable BbsPostItemBean item);

    @Nullable
    public BbsPostItemBean getItem() {
        return mItem;
    }

    public abstract void setClickListener(@Nullable ItemActionListener clickListener);

    @Nullable
    public ItemActionListener getClickListener() {
        return mClickListener;
    }
}
