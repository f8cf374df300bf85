/*
 * Fills a topic-goods home row from a TopicGoodsItemBean and reports taps on its inner
 * ConstraintLayout to an ItemActionListener. setItem sets bit 0x1 and setListener sets bit 0x4,
 * each followed by a rebind request, while setPosition and setIndex only store their values.
 * executeBindings redraws the views only for item bit 0x1 or full-refresh bit 0x10, and attaches
 * the click listener only on 0x10. Clicks report 0 for both index and position, whatever was
 * stored.
 */
package com.meizu.store.databinding;

import app.newhome.action.ItemActionListener;

import adapter.BindingAdapters;

import callback.ClickListenerImpl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.store.R;

public class HomeItemTopicGoodsLayoutBindingImpl extends HomeItemTopicGoodsLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // button_view has no expression, so it is mapped into slot 6 by id; that slot becomes the
        // base's imageView, and its tag is not cleared below.
        sViewsWithIds.put(R.id.button_view, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public HomeItemTopicGoodsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeItemTopicGoodsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes titleView, which executeBindings fills with the button text. Slot 4
        // becomes subTitleView, which shows the subtitle, and slot 3 becomes priceView, which
        // shows the item title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.priceView.setTag(null);
        this.subTitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        mCallback23 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: bit 0x10 alone runs both the view branch and the
                // click-listener branch on the first pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setItem((com.meizu.store.newhome.home.model.bean.TopicGoodsItemBean) variable);
        }
        else if (202 == variableId) {
            setPosition((Integer) variable);
        }
        else if (25 == variableId) {
            setListener((ItemActionListener) variable);
        }
        else if (125 == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ItemActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is in neither mask, so a new listener redraws nothing; the click handler
            // reads mListener when the tap arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.TopicGoodsItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * No dirty bit and no rebind: the value is stored, but nothing in this class reads mPosition
     * or, below, mIndex.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.meizu.store.newhome.home.model.bean.TopicGoodsItemBean item = mItem;
        // item.getImgUrl()
        java.lang.String itemImgUrl = null;
        // item.getTitle()
        java.lang.String itemTitle = null;
        // item.getSubTitle()
        java.lang.String itemSubTitle = null;
        // button text formatted with item.getButtonContent()
        java.lang.String buttonText = null;
        // item.getButtonContent()
        java.lang.String itemButtonContent = null;
        // item.getButton()
        int itemButton = 0;
        // item.getButton() == 1
        boolean itemButton1 = false;

        // A null item leaves every string null and button 0, so the button text is formatted with
        // a null argument and titleView is hidden.
        if ((dirtyFlags & 0x11L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.buttonContent
                    itemButtonContent = item.getButtonContent();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.button
                    itemButton = item.getButton();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }


                // Formatted from a string resource fetched through titleView, the same view that
                // displays it.
                buttonText = titleView.getResources().getString(2131887131, itemButtonContent);
                // read item.button == 1
                itemButton1 = (itemButton) == (1);
        }
        // Example: getButton() returning 1 shows titleView with the formatted text. Any other
        // value, such as 0 or 2, hides it while its text is still updated.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.loadImageWithRadius(this.imageView2, itemImgUrl, this.imageView2.getResources().getDimension(2131168293));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, buttonText);
            BindingAdapters.setVisibleWhen(this.titleView, itemButton1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleView, itemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, itemTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener goes on mboundView1 from slot 1, not on the root LinearLayout.
            BindingAdapters.bindClickListener(this.mboundView1, this.mCallback23);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        ItemActionListener listener = mListener;
        // item
        com.meizu.store.newhome.home.model.bean.TopicGoodsItemBean item = mItem;
        // Index and position are both passed as this constant 0, and mIndex and mPosition are not
        // read. A null listener drops the tap.
        int callListenerHandleItemClickItem00 = 0;


        if ((listener) != null) {
            listener.handleItemClick(item, callListenerHandleItemClickItem00, callListenerHandleItemClickItem00);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
