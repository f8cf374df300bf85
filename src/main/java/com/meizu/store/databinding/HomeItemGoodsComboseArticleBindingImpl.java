/*
 * Binds one home-feed row that pairs a goods item with an article resource. The setters store the
 * article, position and listener and set dirty bits, and executeBindings later reads those bits to
 * refresh only the affected views. Article changes restyle the row for light or dark mode, load
 * the cover, badge and arrow images, and fill the price and text views. Position changes choose
 * one or two lines for the sales and tag texts. Click listeners are attached only on the
 * full-rebind pass and route through _internalCallbackOnClick, which reads the listener and
 * article at click time.
 */
package com.meizu.store.databinding;

import app.cache.StringUtils;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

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
import com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle;
import com.meizu.store.newhome.home.model.bean.GoodComboseResource;
import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import app.newhome.action.ItemActionListener;

public class HomeItemGoodsComboseArticleBindingImpl extends HomeItemGoodsComboseArticleBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Index 13 in the binding array is the labels layout, found by its id rather than by a
        // binding tag.
        sViewsWithIds.put(R.id.labels_layout, 13);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to the
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    @NonNull
    private final TextView contentView;
    @NonNull
    private final TextView labelView;
    @Nullable
    private final View.OnClickListener goodsClickListener;
    @Nullable
    private final View.OnClickListener articleClickListener;
    @Nullable
    private final View.OnClickListener goodsActionListener;

    public HomeItemGoodsComboseArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 14 views into an array indexed the way the private constructor
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeItemGoodsComboseArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clearing each bound view's tag removes the binding marker once mapBindings has located
        // the view.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.coverImage.setTag(null);
        this.badgeImage.setTag(null);
        this.arrowImage.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.contentView = (TextView) bindings[12];
        this.contentView.setTag(null);
        this.labelView = (TextView) bindings[5];
        this.labelView.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.salesText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // listeners
        this.goodsClickListener = new ClickListenerImpl(this, 1);
        this.articleClickListener = new ClickListenerImpl(this, 2);
        this.goodsActionListener = new ClickListenerImpl(this, 3);
        // Schedules the first full bind, so the listeners and data appear without any setter being
        // called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unconsumed bit counts as pending, including the full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. Bit 0x8 alone makes executeBindings treat
            // article and position as changed and reattach the click listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an unknown variable id, so the caller can tell that this layout does
        // not use the variable.
        if (124 == variableId) {
            setArticle((com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle) variable);
        } else if (271 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (25 == variableId) {
            setListener((app.newhome.action.ItemActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle Article) {
        this.mArticle = Article;
        synchronized (this) {
            // Marking bit 0x1 before requestRebind makes the next executeBindings redo only the
            // article-dependent views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 0x2 limits the next pass to the line counts of the sales and tag texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable app.newhome.action.ItemActionListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x4 triggers no view update in executeBindings. The new listener still takes
            // effect, because the click callbacks read mListener when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never requests a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // dirty bits: 0x1 article, 0x2 position, 0x4 listener, 0x8 everything
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // sets fresh bits for a later pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle Article = this.mArticle;
        java.lang.Integer Position = this.mPosition;
        String articleImgUrl = null;
        String originPrice = null;
        String imgUrl = null;
        String title = null;
        String subTitle = null;
        String content = null;
        String formatPrice = null;
        String originPriceTip = null;
        Drawable background = null;
        boolean priceDiffers = false;
        int tagTextColor = 0;
        int priceTextColor = 0;
        int originalPriceTextColor = 0;
        int labelViewColor = 0;
        int contentViewColor = 0;
        int positionSafeUnbox = 0;
        int salesTextLines = 0;

        // Mask 0x9 is non-zero when the article changed or a full rebind is due.
        if ((dirtyFlags & 0x9L) != 0) {
            GoodsItemBean AGoodsItem = null;
            GoodComboseResource AAritcle = null;
            boolean getAArticleIsLightMode = false;
            String price = null;
            // A null article leaves the goods item and resource null. Every text and URL then
            // stays null, and the non-light colors and background are chosen.
            if (Article != null) {
                // read article.goodsItem
                AGoodsItem = Article.getGoodsItem();
                // read article.aritcle
                AAritcle = Article.getAritcle();
                // read article.lightMode
                getAArticleIsLightMode = Article.isLightMode();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (getAArticleIsLightMode) {
                    dirtyFlags |= 141984L;
                } else {
                    dirtyFlags |= 70992L;
                }
            }

            if (AGoodsItem != null) {
                // read GoodsItem.subTitle
                subTitle = AGoodsItem.getSubTitle();
                // read GoodsItem.imgUrl
                imgUrl = AGoodsItem.getImgUrl();
                // read GoodsItem.originPrice
                originPrice = AGoodsItem.getOriginPrice();
                // read GoodsItem.title
                title = AGoodsItem.getTitle();
                // read GoodsItem.price
                price = AGoodsItem.getPrice();
            }
            if (AAritcle != null) {
                // read aritcle.imgUrl
                articleImgUrl = AAritcle.getImgUrl();
                // read aritcle.content
                content = AAritcle.getContent();
            }

            // The tag, price and label colors and the root background switch on light mode. The
            // original-price and content colors are fixed.
            tagTextColor = getAArticleIsLightMode ? getColorFromResource(this.tagText, 2131099920)
                    : getColorFromResource(this.tagText, 2131099921);
            priceTextColor = getAArticleIsLightMode ? getColorFromResource(this.priceText, 2131099920)
                    : getColorFromResource(this.priceText, 2131099921);
            originalPriceTextColor = getColorFromResource(this.originalPriceText, 2131099920);
            labelViewColor = getAArticleIsLightMode ? getColorFromResource(labelView, 2131099920)
                    : getColorFromResource(labelView, 2131099921);
            background = AppCompatResources.getDrawable(rootLayout3.getContext(),
                    getAArticleIsLightMode ? 2131230967 : 2131230966);
            contentViewColor = getColorFromResource(contentView, 2131099918);

            // read StringUtils.formatPrice(GoodsItem.originPrice)
            String formatOriginPrice = StringUtils.formatPrice(originPrice);
            // read GoodsItem.price != GoodsItem.originPrice
            priceDiffers = !TextUtils.equals(price, originPrice);
            // read StringUtils.formatPrice(GoodsItem.price)
            formatPrice = StringUtils.formatPrice(price);
            if ((dirtyFlags & 0x9L) != 0) {
                if (priceDiffers) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // The tip is a string resource with the formatted original price inserted as its
            // format argument.
            originPriceTip = this.titleText.getResources().getString(2131887629, formatOriginPrice);
        }

        // Mask 0xa is non-zero when the position changed or a full rebind is due. For example,
        // position 2 gives one line, while position 0, 1 or null gives two.
        if ((dirtyFlags & 0xaL) != 0) {
            // read position
            positionSafeUnbox = ViewDataBinding.safeUnbox(Position);
            // read position == 2
            boolean positionSafeUnboxInt2 = positionSafeUnbox == 2;
            if ((dirtyFlags & 0xaL) != 0) {
                if (positionSafeUnboxInt2) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }
            // read position == 2 ? 1 : 2
            salesTextLines = positionSafeUnboxInt2 ? 1 : 2;
        }

        // read !TextUtils.isEmpty(GoodsItem.originPrice)
        boolean hasOriginPrice = (dirtyFlags & 0x8000L) != 0 ? !TextUtils.isEmpty(originPrice) : false;
        // The tip is shown only when the price and original price differ and the original price is
        // non-empty. With price 99 and original 129 it is visible. With equal prices, or a null
        // original price, it is hidden. Bit 0x8000 is set only on the article path and only when
        // the prices differ, so hasOriginPrice stays false otherwise.
        boolean showOriginPriceTip = (dirtyFlags & 0x9L) != 0 ? (priceDiffers ? hasOriginPrice : false) : false;

        // Listeners are attached only on the full-rebind pass, because the listener fields are
        // final and never change.
        if ((dirtyFlags & 0x8L) != 0) {
            // The root and content areas both report the goods item, while the badge image reports
            // the article resource.
            BindingAdapters.setOnClick(this.rootLayout, goodsActionListener);
            BindingAdapters.setOnClick(this.contentLayout, goodsClickListener);
            BindingAdapters.setOnClick(this.badgeImage, articleClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The cover and badge use the same corner dimension: the cover passes it as its first
            // corner argument, the badge as its second and fourth.
            BindingAdapters.loadRoundImage(this.coverImage, imgUrl,
                    this.coverImage.getResources().getDimension(2131168293), 0.0f, 0.0f, 0.0f);
            BindingAdapters.loadRoundImage(this.badgeImage, articleImgUrl, 0.0f,
                    this.badgeImage.getResources().getDimension(2131168293), 0.0f,
                    this.badgeImage.getResources().getDimension(2131168293));
            BindingAdapters.loadImage(this.arrowImage, imgUrl);
            ViewBindingAdapter.setBackground(rootLayout3, background);
            contentView.setTextColor(contentViewColor);
            TextViewBindingAdapter.setText(contentView, content);
            labelView.setTextColor(labelViewColor);
            TextViewBindingAdapter.setText(this.titleText, originPriceTip);
            BindingAdapters.setVisible(this.titleText, showOriginPriceTip);
            this.priceText.setTextColor(priceTextColor);
            TextViewBindingAdapter.setText(this.priceText, formatPrice);
            this.originalPriceText.setTextColor(originalPriceTextColor);
            TextViewBindingAdapter.setText(this.originalPriceText, title);
            TextViewBindingAdapter.setText(this.salesText, subTitle);
            this.tagText.setTextColor(tagTextColor);
            TextViewBindingAdapter.setText(this.tagText, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.salesText.setLines(salesTextLines);
            // tagText uses the same line count as salesText.
            this.tagText.setLines(salesTextLines);
        }
    }

    /**
     * Receives the clicks from the three ClickListenerImpl instances through the ClickCallback
     * interface.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the fields to locals first, and a null listener or article makes the
        // click do nothing. Sources 1 and 3 send the goods item and source 2 sends the article
        // resource, each with zero for both trailing arguments.
        switch (sourceId) {
            case 1: {
                // listener.handleItemClick(article.goodsItem, 0, 0)
                app.newhome.action.ItemActionListener listener = this.mListener;
                com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle article = this.mArticle;
                if (listener != null && article != null) {
                    listener.handleItemClick(article.getGoodsItem(), 0, 0);
                }
                break;
            }
            case 2: {
                // listener.handleItemClick(article.aritcle, 0, 0)
                app.newhome.action.ItemActionListener listener = this.mListener;
                com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle article = this.mArticle;
                if (listener != null && article != null) {
                    listener.handleItemClick(article.getAritcle(), 0, 0);
                }
                break;
            }
            case 3: {
                // listener.handleItemClick(article.goodsItem, 0, 0)
                app.newhome.action.ItemActionListener listener = this.mListener;
                com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle article = this.mArticle;
                if (listener != null && article != null) {
                    listener.handleItemClick(article.getGoodsItem(), 0, 0);
                }
                break;
            }
        }
    }
}
