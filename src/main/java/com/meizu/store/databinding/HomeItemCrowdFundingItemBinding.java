/*
 * Declares the shared shape of the crowd-funding goods item binding: the six views a subclass
 * receives from the inflated layout and the three bindable variables it must accept. Setters are
 * abstract so the generated subclass can mark its dirty bits and request a rebind. The getters
 * just return whatever was last stored.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.newhome.action.ItemActionListener;

import com.meizu.store.newhome.home.model.bean.CrowdFundingGoodsBean;
import com.meizu.store.newhome2.utils.widget.FundingProgressBar;

public abstract class HomeItemCrowdFundingItemBinding extends ViewDataBinding {

    /**
     * Goods bean whose name, price, status, progress and sold count feed the card's views.
     */
    @Bindable
    protected CrowdFundingGoodsBean item;

    /**
     * Listener told about clicks; the subclass reads it at click time rather than during binding.
     */
    @Bindable
    protected ItemActionListener callback;

    /**
     * LiveData whose current value is formatted into the sales text alongside the sold count.
     */
    @Bindable
    protected LiveData<String> subtitleData;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final FundingProgressBar progressBar;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView salesText;

    @NonNull
    public final TextView nameText;

    /**
     * The local field count tells the base class how many observable slots the subclass may
     * register; the views arrive already cast from the subclass's binding array.
     */
    protected HomeItemCrowdFundingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView bannerImage,
                                              FundingProgressBar progressBar,
                                              TextView priceText,
                                              TextView statusText,
                                              TextView salesText,
                                              TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.progressBar = progressBar;
        this.priceText = priceText;
        this.statusText = statusText;
        this.salesText = salesText;
        this.nameText = nameText;
    }

    /**
     * The implementation in this package stores the bean, ORs dirty bit 0x2 and requests a rebind;
     * it is also reached through setVariable with id 124.
     */
    public abstract void setItem(@Nullable CrowdFundingGoodsBean item);

    public abstract void setCallback(@Nullable ItemActionListener listener);

    public abstract void setSubtitleData(@Nullable LiveData<String> data);

    @Nullable
    public CrowdFundingGoodsBean getItem() {
        return item;
    }

    @Nullable
    public ItemActionListener getCallback() {
        return callback;
    }

    @Nullable
    public LiveData<String> getSubtitleData() {
        return subtitleData;
    }
}
