/*
 * Binds a GoodComboseItemBtn to a goods card that has up to two button rows. executeBindings reads
 * the item's goods bean, button list and light-mode flag, then sets the title, subtitle, price,
 * original price, image and button rows, with colours and backgrounds chosen by light mode.
 * setItem and setHandler store their value, raise a dirty bit and request a rebind. invalidateAll
 * raises the full-rebind bit, which also attaches the four click listeners. Each click comes back
 * through ClickListenerImpl into _internalCallbackOnClick, which uses the listener's id to choose
 * what to pass to the handler. mDirtyFlags is only read or written under the object lock.
 */
package com.meizu.store.databinding;

import app.cache.StringUtils;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.GoodComboseItemBtn;
import com.meizu.store.newhome.home.model.bean.GoodComboseResource;
import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import java.util.List;

import app.newhome.action.ItemActionListener;

/**
 * Implements ClickListenerImpl.Listener so one method receives the clicks of all four listeners,
 * told apart by the ids 1 to 4 they were built with.
 */
public class HomeItemGoodsComboseBtnBindingImpl extends HomeItemGoodsComboseBtnBinding implements ClickListenerImpl.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The divider and the price container have view ids but no bound values; this table puts them
     * in slots 14 and 15 of the bindings array so mapBindings still finds them.
     */
    @Nullable
    private static final SparseIntArray viewIdsArray = new SparseIntArray();
    static {
        viewIdsArray.put(R.id.divider, 14);
        viewIdsArray.put(R.id.price_container_layout, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * These views sit in slots 0, 3, 4, 6, 7, 10 and 13 and are not taken by the base class, so
     * this class keeps its own references for binding.
     */
    @NonNull
    private final TextView titleView2;
    @NonNull
    private final TextView buttonTextView;
    @NonNull
    private final ImageView iconView2;
    @NonNull
    private final TextView priceView2;
    @NonNull
    private final ImageView secondIconView;
    @NonNull
    private final TextView secondPriceView;
    // listeners
    @Nullable
    private final View.OnClickListener firstButtonClickListener;
    @Nullable
    private final View.OnClickListener rootClickListener;
    @Nullable
    private final View.OnClickListener secondButtonClickListener;
    @Nullable
    private final View.OnClickListener buttonClickListener;

    public HomeItemGoodsComboseBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 16-slot array: slots 0 to 13 come from
        // bound views, and 14 and 15 come from viewIdsArray.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdsArray));
    }
    private HomeItemGoodsComboseBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view type in each slot, or construction fails with a
        // ClassCastException before any binding runs.
        super(bindingComponent, root, 0
            , (View) bindings[14]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // Clearing each view's tag drops the marker mapBindings used to place it, so the views
        // carry no leftover tag.
        this.iconView.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (TextView) bindings[10];
        this.titleView2.setTag(null);
        this.buttonTextView = (TextView) bindings[13];
        this.buttonTextView.setTag(null);
        this.iconView2 = (ImageView) bindings[3];
        this.iconView2.setTag(null);
        this.priceView2 = (TextView) bindings[4];
        this.priceView2.setTag(null);
        this.secondIconView = (ImageView) bindings[6];
        this.secondIconView.setTag(null);
        this.secondPriceView = (TextView) bindings[7];
        this.secondPriceView.setTag(null);
        this.originPriceView.setTag(null);
        this.priceView.setTag(null);
        this.subTitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        firstButtonClickListener = new ClickListenerImpl(this, 2);
        rootClickListener = new ClickListenerImpl(this, 1);
        secondButtonClickListener = new ClickListenerImpl(this, 3);
        buttonClickListener = new ClickListenerImpl(this, 4);
        // Setting the full-rebind bit here makes the first executeBindings bind every view and
        // attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already covers every view; 0x1
                // and 0x2 would add nothing to it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so a new binding reports pending work until its
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 is the id setItem reports and 25 the id setHandler reports; any other id returns
        // false, so the caller knows the value was not taken.
        if (124 == variableId) {
            setItem((GoodComboseItemBtn) variable);
        }
        else if (25 == variableId) {
            setHandler((ItemActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable GoodComboseItemBtn Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's item property hear of the change now, while the views update
        // only in the rebind requested next.
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ItemActionListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No step in executeBindings tests bit 0x2 on its own, so a handler change alone
            // updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setter running during the bind
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodComboseItemBtn item = this.item;
        // 0x5 is the item bit 0x1 plus the full-rebind bit 0x4; either one recomputes every value
        // that depends on the item.
        long itemDirtyFlags = dirtyFlags & 0x5L;
        String noText = null;
        int hasButtons;
        int titleView2Color;
        int secondPriceViewColor;
        Drawable rootLayoutBackground;
        Drawable secondLayoutBackground;
        Drawable firstLayoutBackground;
        boolean hasFirstButton;
        List<GoodComboseResource> buttons;
        int priceChanged;
        String title;
        boolean hasSecondButton;
        int priceView2Color;
        String originPrice;
        String imgUrl;
        String subTitle;
        int titleViewColor;
        String formattedPrice;
        int priceViewColor;
        String originPriceText;
        if (itemDirtyFlags != 0) {
            GoodsItemBean goodsItem;
            boolean isLightMode;
            // A null item binds as no goods, no buttons and dark mode (isLightMode false), so
            // every text clears and both rows hide.
            if (item != null) {
                goodsItem = item.getGoodsItem();
                buttons = item.getButtons();
                isLightMode = item.isLightMode();
            } else {
                goodsItem = null;
                buttons = null;
                isLightMode = false;
            }
            if (itemDirtyFlags != 0) {
                dirtyFlags |= isLightMode ? 4567864400L : 2283932200L;
            }
            String price;
            if (goodsItem != null) {
                subTitle = goodsItem.getSubTitle();
                imgUrl = goodsItem.getImgUrl();
                originPrice = goodsItem.getOriginPrice();
                title = goodsItem.getTitle();
                price = goodsItem.getPrice();
            } else {
                price = null;
                subTitle = null;
                imgUrl = null;
                originPrice = null;
                title = null;
            }
            // Any non-null list sets hasButtons, even an empty one; whether a row shows then
            // depends on buttonCount.
            if (buttons != null) {
                hasButtons = 1;
            } else {
                hasButtons = 0;
            }
            TextView titleView = this.titleView;
            // Light mode picks one colour set for the title and price views and another for the
            // two button texts; each colour is resolved through the view it colours.
            if (isLightMode) {
                titleViewColor = getColorFromResource(titleView, 2131099920);
            } else {
                titleViewColor = getColorFromResource(titleView, 2131099921);
            }
            TextView priceView2 = this.priceView2;
            priceView2Color = isLightMode ? getColorFromResource(priceView2, 2131099918)
                    : getColorFromResource(priceView2, 2131099923);
            TextView titleView2 = this.titleView2;
            titleView2Color = isLightMode ? getColorFromResource(titleView2, 2131099920)
                    : getColorFromResource(titleView2, 2131099921);
            TextView priceView = this.priceView;
            if (isLightMode) {
                priceViewColor = getColorFromResource(priceView, 2131099920);
            } else {
                priceViewColor = getColorFromResource(priceView, 2131099921);
            }
            TextView secondPriceView = this.secondPriceView;
            secondPriceViewColor = isLightMode ? getColorFromResource(secondPriceView, 2131099918)
                    : getColorFromResource(secondPriceView, 2131099923);
            // The root card and both button rows switch background with light mode, and in either
            // mode the two rows use the same drawable resource.
            rootLayoutBackground = AppCompatResources.getDrawable(this.rootLayout.getContext(), isLightMode ? 2131230967 : 2131230966);
            Context secondLayoutContext = secondLayout.getContext();
            secondLayoutBackground = isLightMode ? AppCompatResources.getDrawable(secondLayoutContext, 2131230961)
                    : AppCompatResources.getDrawable(secondLayoutContext, 2131230962);
            firstLayoutBackground = isLightMode ? AppCompatResources.getDrawable(firstLayout.getContext(), 2131230961)
                    : AppCompatResources.getDrawable(firstLayout.getContext(), 2131230962);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= hasButtons != 0 ? 1073758208L : 536879104L;
            }
            int buttonCount;
            if (buttons != null) {
                buttonCount = buttons.size();
            } else {
                buttonCount = 0;
            }
            String formattedOriginPrice = StringUtils.formatPrice(originPrice);
            // TextUtils.equals counts two nulls as equal, so with no prices the price counts as
            // unchanged. For example, price "99" with original "129" gives 1, and "99" with "99"
            // gives 0.
            if (!TextUtils.equals(price, originPrice)) {
                priceChanged = 1;
            } else {
                priceChanged = 0;
            }
            formattedPrice = StringUtils.formatPrice(price);
            // A count of 0 shows no rows, 1 shows the first row only, and 2 or more shows both;
            // entries after index 1 are never shown.
            if (buttonCount > 1) {
                hasSecondButton = true;
            } else {
                hasSecondButton = false;
            }
            if (buttonCount > 0) {
                hasFirstButton = true;
            } else {
                hasFirstButton = false;
            }
            // These bits gate the later steps: 0x1000000 enables the original-price check,
            // 0x100100 reads the second button and 0x4010000 reads the first.
            if ((dirtyFlags & 0x5L) != 0) {
                if (priceChanged != 0) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSecondButton) {
                    dirtyFlags |= 0x100100L;
                } else {
                    dirtyFlags |= 0x80080L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasFirstButton) {
                    dirtyFlags |= 0x4010000L;
                } else {
                    dirtyFlags |= 0x2008000L;
                }
            }
            // The formatted original price is passed as the one argument of a string resource. The
            // text is built even when the view will be hidden.
            originPriceText = originPriceView.getResources().getString(2131887629, formattedOriginPrice);
        } else {
            originPriceText = null;
            formattedPrice = null;
            firstLayoutBackground = null;
            secondLayoutBackground = null;
            subTitle = null;
            rootLayoutBackground = null;
            buttons = null;
            imgUrl = null;
            originPrice = null;
            title = null;
            hasSecondButton = false;
            priceView2Color = 0;
            titleView2Color = 0;
            priceViewColor = 0;
            hasFirstButton = false;
            secondPriceViewColor = 0;
            titleViewColor = 0;
            priceChanged = 0;
            hasButtons = 0;
        }
        long bindDirtyFlags = dirtyFlags & 0x5L;
        boolean showFirstLayout;
        boolean showSecondLayout;
        if (bindDirtyFlags != 0) {
            // A null list hides both rows. Otherwise the first row needs at least one entry and
            // the second at least two.
            showFirstLayout = hasButtons != 0 ? hasFirstButton : false;
            showSecondLayout = hasButtons != 0 ? hasSecondButton : false;
        } else {
            showFirstLayout = false;
            showSecondLayout = false;
        }
        String firstButtonContent;
        String firstButtonImgUrl;
        // The first-button bits are set only when buttonCount > 0, so get(0) stays in range.
        if ((dirtyFlags & 0x4010000L) != 0) {
            GoodComboseResource firstButton;
            if (buttons != null) {
                firstButton = buttons.get(0);
            } else {
                firstButton = null;
            }
            firstButtonImgUrl = (dirtyFlags & 0x10000L) != 0 && firstButton != null ? firstButton.getImgUrl() : null;
            firstButtonContent = (dirtyFlags & 0x4000000L) != 0 && firstButton != null ? firstButton.getContent() : null;
        } else {
            firstButtonContent = null;
            firstButtonImgUrl = null;
        }
        // The original price shows only when it differs from the price and is non-empty. For
        // example, price "99" with original "" stays hidden.
        boolean hasOriginPrice = (dirtyFlags & 0x1000000L) != 0 ? !TextUtils.isEmpty(originPrice) : false;
        String secondButtonImgUrl;
        String secondButtonContent;
        // The second-button bits are set only when buttonCount > 1, so get(1) stays in range.
        if ((dirtyFlags & 0x100100L) != 0) {
            GoodComboseResource secondButton;
            if (buttons != null) {
                secondButton = buttons.get(1);
            } else {
                secondButton = null;
            }
            secondButtonImgUrl = (dirtyFlags & 0x100000L) != 0 && secondButton != null ? secondButton.getImgUrl() : null;
            secondButtonContent = (dirtyFlags & 0x100L) != 0 && secondButton != null ? secondButton.getContent() : null;
        } else {
            secondButtonContent = null;
            secondButtonImgUrl = null;
        }
        String firstButtonText;
        boolean showOriginPrice;
        if (bindDirtyFlags != 0) {
            // When a row is hidden, its image url and text are forced to null, so its views are
            // bound to empty values and keep nothing from an earlier item.
            if (!hasSecondButton) {
                secondButtonContent = null;
            }
            if (!hasFirstButton) {
                firstButtonImgUrl = null;
            }
            if (!hasSecondButton) {
                secondButtonImgUrl = null;
            }
            showOriginPrice = priceChanged != 0 ? hasOriginPrice : false;
            // noText is never assigned, so without a first button the first row's text binds to
            // null.
            firstButtonText = hasFirstButton ? firstButtonContent : noText;
        } else {
            firstButtonImgUrl = null;
            secondButtonContent = null;
            firstButtonText = null;
            secondButtonImgUrl = null;
            showOriginPrice = false;
        }

        if (bindDirtyFlags != 0) {
            ImageView iconView = this.iconView;
            // The card image is loaded with rounded corners through the app's BindingAdapters,
            // using a radius taken from a dimension resource.
            BindingAdapters.loadRoundedImage(iconView, imgUrl, iconView.getResources().getDimension(2131168293));
            BindingAdapters.setVisible(this.firstLayout, showFirstLayout);
            ViewBindingAdapter.setBackground(this.firstLayout, firstLayoutBackground);
            BindingAdapters.setVisible(this.secondLayout, showSecondLayout);
            ViewBindingAdapter.setBackground(this.secondLayout, secondLayoutBackground);
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
            this.titleView2.setTextColor(titleView2Color);
            BindingAdapters.loadImage(this.iconView2, firstButtonImgUrl);
            this.priceView2.setTextColor(priceView2Color);
            TextViewBindingAdapter.setText(this.priceView2, firstButtonText);
            BindingAdapters.loadImage(this.secondIconView, secondButtonImgUrl);
            this.secondPriceView.setTextColor(secondPriceViewColor);
            TextViewBindingAdapter.setText(this.secondPriceView, secondButtonContent);
            TextViewBindingAdapter.setText(this.originPriceView, originPriceText);
            BindingAdapters.setVisible(this.originPriceView, showOriginPrice);
            this.priceView.setTextColor(priceViewColor);
            TextViewBindingAdapter.setText(this.priceView, formattedPrice);
            TextViewBindingAdapter.setText(this.subTitleView, subTitle);
            this.titleView.setTextColor(titleViewColor);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // The listeners never change and are attached only on a full rebind. They read mItem and
        // handler at click time, so setItem and setHandler need no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.firstLayout, this.firstButtonClickListener);
            BindingAdapters.setOnClick(this.secondLayout, this.secondButtonClickListener);
            BindingAdapters.setOnClick(this.rootLayout, this.rootClickListener);
            BindingAdapters.setOnClick(this.buttonTextView, this.buttonClickListener);
        }
    }

    /**
     * Runs for every click from the four listeners. Ids 1 and 4 pass the goods bean, and ids 2 and
     * 3 pass button 0 or button 1. The two position arguments are always 0. Nothing is sent unless
     * both item and handler are non-null, and an id outside 1 to 4 matches no case and does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int Flag, View view) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // item.buttons
        List<GoodComboseResource> itemButtons = null;
        // handler
        ItemActionListener handler = this.handler;
        // item.buttons != null
        boolean itemButtonsJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        GoodComboseItemBtn item = this.item;

        switch(Flag) {
            case 1 : {

                itemJavaLangObjectNull = (item) != (null);
                handlerJavaLangObjectNull = (handler) != (null);
                if(itemJavaLangObjectNull && handlerJavaLangObjectNull) {
                    GoodsItemBean ItemGetGoodsItem = item.getGoodsItem();
                    handler.handleItemClick(ItemGetGoodsItem, 0, 0);
                }
                break;
            }
            case 2 : {

                itemJavaLangObjectNull = (item) != (null);
                handlerJavaLangObjectNull = (handler) != (null);
                if(itemJavaLangObjectNull && handlerJavaLangObjectNull) {
                    itemButtons = item.getButtons();
                    itemButtonsJavaLangObjectNull = (itemButtons) != (null);
                    // A null button list sends nothing. A non-null list that is too short for the
                    // clicked row still calls the handler, with a null resource.
                    if(itemButtonsJavaLangObjectNull) {
                        boolean itemButtonsSizeInt09 = (itemButtons.size()) > (0);
                        if(itemButtonsSizeInt09) {
                            GoodComboseResource ItemButtonsGet0 = itemButtons.get(0);
                            handler.handleItemClick(ItemButtonsGet0, 0, 0);
                        } else {
                            handler.handleItemClick(null, 0, 0);
                        }
                    }
                }
                break;
            }
            case 3 : {

                itemJavaLangObjectNull = (item) != (null);
                handlerJavaLangObjectNull = (handler) != (null);
                if(itemJavaLangObjectNull && handlerJavaLangObjectNull) {
                    itemButtons = item.getButtons();
                    itemButtonsJavaLangObjectNull = (itemButtons) != (null);
                    if(itemButtonsJavaLangObjectNull) {
                        boolean itemButtonsSizeInt112 = (itemButtons.size()) > (1);
                        if(itemButtonsSizeInt112) {
                            GoodComboseResource ItemButtonsGet1 = itemButtons.get(1);
                            handler.handleItemClick(ItemButtonsGet1, 0, 0);
                        } else {
                            handler.handleItemClick(null, 0, 0);
                        }
                    }
                }
                break;
            }
            case 4 : {

                itemJavaLangObjectNull = (item) != (null);
                handlerJavaLangObjectNull = (handler) != (null);
                if(itemJavaLangObjectNull && handlerJavaLangObjectNull) {
                    GoodsItemBean ItemGoodsItem = item.getGoodsItem();
                    handler.handleItemClick(ItemGoodsItem, 0, 0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
