/*
 * Binds one crowd-funding goods card: banner image, name, price, progress bar, sales line and two
 * status-dependent text views, with colors and backgrounds taken from light- or dark-mode
 * resources. Three inputs feed it: the goods bean, a subtitle LiveData observed through local
 * field slot 0, and a click listener. Each setter or LiveData change ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings copies and clears the bits, computes values only for the
 * groups those bits touch, and writes them to the views. The two click listeners never change, so
 * they are attached on a full rebind and look up the current callback and item when clicked.
 */
package com.meizu.store.databinding;

import app.cache.StringUtils;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.newhome.action.ItemActionListener;

import com.meizu.store.newhome.home.model.bean.CrowdFundingBean;
import com.meizu.store.newhome.home.model.bean.CrowdFundingGoodsBean;
import com.meizu.store.newhome2.utils.widget.FundingProgressBar;

/**
 * Acts as its own click callback: the two ClickListenerImpl instances forward their source ids 1
 * and 2 to _internalCallbackOnClick.
 */
public class HomeItemCrowdFundingItemBindingImpl extends HomeItemCrowdFundingItemBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, each of the nine slots is found through the layout's binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    private final android.widget.TextView mboundView1;

    @NonNull
    private final android.widget.TextView mboundView8;

    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Input bits are 0x1 subtitle, 0x2 item, 0x4 callback and 0x8 full rebind. Higher bits are
     * only ORed into the local copy in executeBindings, recording which branch of each status test
     * was taken so later blocks know which strings to load.
     */
    private long mDirtyFlags = -1L;
    public HomeItemCrowdFundingItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HomeItemCrowdFundingItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings
    ) {
        // Slot order differs from parameter order: 1 banner, 4 progress bar, 7 price, 6 status, 5
        // sales, 3 name, with slots 0, 2 and 8 kept as private fields; the local field count of 1
        // reserves the one observable slot used for the subtitle LiveData.
        super(
                bindingComponent, root, 1, (android.widget.ImageView) bindings[1],
                (com.meizu.store.newhome2.utils.widget.FundingProgressBar) bindings[4],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3]
        );
        this.bannerImage.setTag(null);

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);

        this.progressBar.setTag(null);

        this.priceText.setTag(null);

        this.statusText.setTag(null);
        this.nameText.setTag(null);
        this.salesText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListenerImpl(this, 1);
        // Source id 1 goes on the root layout and id 2 on mboundView8; these are the ids
        // _internalCallbackOnClick switches on.
        mCallback6 = new ClickListenerImpl(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set, yet it passes both the 0xb and 0xa tests and is the only bit
            // that attaches the click listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the subtitle LiveData registered in setSubtitleData; no other slot is in use.
        switch (localFieldId) {
            case 0:
                return onChangeSubtitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSubtitleData(androidx.lifecycle.LiveData<java.lang.String> SubtitleData, int fieldId) {
        // 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind, and bit 0x1 makes that
            // pass rebuild the sales text.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 124, 57 and 25 are item, subtitle and callback; any other id returns false.
        if (124 == variableId) {
            setItem((com.meizu.store.newhome.home.model.bean.CrowdFundingGoodsBean) variable);
        } else if (57 == variableId) {
            setSubtitleData((androidx.lifecycle.LiveData<java.lang.String>) variable);
        } else if (25 == variableId) {
            setCallback((ItemActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CrowdFundingGoodsBean item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setSubtitleData(@Nullable androidx.lifecycle.LiveData<java.lang.String> SubtitleData) {
        // Registering before storing moves the observer onto the new LiveData so only its changes
        // reach onFieldChange; LiveData changes are delivered only while a lifecycle owner is set
        // on this binding.
        updateLiveDataRegistration(0, SubtitleData);
        this.subtitleData = SubtitleData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ItemActionListener callback) {
        // Bit 0x4 is never tested in executeBindings: the click listeners read this.callback when
        // clicked, so the rebind requested here changes no view.
        this.callback = callback;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both sources run the same code: the current item, which may be null, goes to the
        // callback, and with no callback the click is dropped.
        switch (sourceId) {
            case 1: {
                ItemActionListener callback = this.callback;
                CrowdFundingGoodsBean item = this.item;
                if (callback != null) {
                    callback.handleItemClick(item, 0, 0);
                }
                break;
            }
            case 2: {
                ItemActionListener callback = this.callback;
                CrowdFundingGoodsBean item = this.item;
                if (callback != null) {
                    callback.handleItemClick(item, 0, 0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits together lets a setter that runs during binding queue
            // its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CrowdFundingGoodsBean item = this.item;
        LiveData<String> subtitleData = this.subtitleData;
        String itemItemName = null;
        int nameTextColor = 0;
        int priceTextColor = 0;
        int statusTextColor = 0;
        int progressBarTrackColor = 0;
        int progressBarProgressColor = 0;
        Drawable mboundView0Background = null;
        Drawable mboundView8Background = null;
        CrowdFundingBean crowdFunding = null;
        Integer crowdFundingStatus = null;
        String crowdFundingBannerImg = null;
        String crowdFundingFormattedPrice = null;
        int safeUnboxCrowdFundingStatus = 0;
        int safeUnboxCrowdFundingProgress = 0;
        boolean crowdFundingStatusAtLeast0 = false;
        boolean crowdFundingStatusEqual1 = false;
        boolean crowdFundingStatusEqual0 = false;
        boolean crowdFundingStatusAtMost2 = false;
        String salesTextString = null;

        // 0xb covers subtitle, item and full rebind, the inputs of the sales text; the nested 0xa
        // block excludes a subtitle-only change, which touches nothing else.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                boolean itemIsLightMode = false;
                // A null item leaves the name null and light mode false, so every color and
                // background falls back to its dark-mode resource.
                if (item != null) {
                    // read item.getItemName()
                    itemItemName = item.getItemName();
                    // read item.isLightMode()
                    itemIsLightMode = item.isLightMode();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (itemIsLightMode) {
                        dirtyFlags |= 2156038688L;
                    } else {
                        dirtyFlags |= 1078019344L;
                    }
                }

                // Name, price and status text share one pair of color resources; the progress bar
                // uses separate pairs for track and fill, and the root and mboundView8 swap
                // background drawables the same way.
                nameTextColor = itemIsLightMode ? ViewDataBinding.getColorFromResource(nameText, 2131099920)
                        : ViewDataBinding.getColorFromResource(nameText, 2131099921);
                priceTextColor = itemIsLightMode ? ViewDataBinding.getColorFromResource(priceText, 2131099920)
                        : ViewDataBinding.getColorFromResource(priceText, 2131099921);
                statusTextColor = itemIsLightMode ? ViewDataBinding.getColorFromResource(statusText, 2131099920)
                        : ViewDataBinding.getColorFromResource(statusText, 2131099921);
                progressBarTrackColor = itemIsLightMode ? ViewDataBinding.getColorFromResource(progressBar, 2131101207)
                        : ViewDataBinding.getColorFromResource(progressBar, 2131099912);
                mboundView0Background = AppCompatResources.getDrawable(mboundView0.getContext(), itemIsLightMode ? 2131230967 : 2131230966);
                progressBarProgressColor = ViewDataBinding.getColorFromResource(progressBar, itemIsLightMode ? 2131099916 : 2131099917);
                mboundView8Background = AppCompatResources.getDrawable(mboundView8.getContext(), itemIsLightMode ? 2131230964 : 2131230965);
            }

            if (item != null) {
                // read item.getCrowdFunding()
                crowdFunding = item.getCrowdFunding();
            }
            String subtitleDataGetValue = null;
            if (subtitleData != null) {
                // read subtitleData.getValue()
                subtitleDataGetValue = subtitleData.getValue();
            }

            if ((dirtyFlags & 0xaL) != 0) {
                String crowdFundingPrice = null;
                Integer crowdFundingProgress = null;
                // A null crowdFunding leaves status and progress null; safeUnbox then turns both
                // into 0, so a card without funding data is treated as status 0 with zero
                // progress.
                if (crowdFunding != null) {
                    crowdFundingPrice = crowdFunding.getPrice();
                    crowdFundingStatus = crowdFunding.getStatus();
                    crowdFundingProgress = crowdFunding.getProgress();
                    crowdFundingBannerImg = crowdFunding.getBannerImg();
                }
                crowdFundingFormattedPrice = StringUtils.formatPrice(crowdFundingPrice);
                safeUnboxCrowdFundingStatus = ViewDataBinding.safeUnbox(crowdFundingStatus);
                safeUnboxCrowdFundingProgress = ViewDataBinding.safeUnbox(crowdFundingProgress);
                // Status 0 or above sets bit 0x2000, which the next block needs before it computes
                // the upper bound; a negative status sets 0x1000 instead, leaving the bound false.
                crowdFundingStatusAtLeast0 = safeUnboxCrowdFundingStatus >= 0;
                crowdFundingStatusEqual1 = safeUnboxCrowdFundingStatus == 1;
                if ((dirtyFlags & 0xaL) != 0) {
                    if (crowdFundingStatusAtLeast0) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    // Status 1 sets 0x280000; any other status sets 0x140000, whose bits 0x40000
                    // and 0x100000 let the following blocks pick texts for mboundView8 and
                    // mboundView1.
                    if (crowdFundingStatusEqual1) {
                        dirtyFlags |= 0x280000L;
                    } else {
                        dirtyFlags |= 0x140000L;
                    }
                }
            }

            // The sales string comes from a resource format with the sold count and the subtitle's
            // current value as arguments, which is why it is redone on a subtitle-only change; a
            // missing crowdFunding or LiveData passes null for that argument.
            Integer crowdFundingSaled = crowdFunding != null ? crowdFunding.getSaled() : null;
            // read salesText.getResources().getString(..., crowdFunding.getSaled(), subtitleData.getValue())
            Resources salesTextResources = salesText.getResources();
            salesTextString = salesTextResources.getString(2131886280, crowdFundingSaled, subtitleDataGetValue);
        }

        // Entered when the status is not 1 or is at least 0; the status is read again from the
        // item, falling back to the value read above.
        if ((dirtyFlags & 0x142000L) != 0) {
            if (item != null) {
                crowdFunding = item.getCrowdFunding();
            }
            safeUnboxCrowdFundingStatus = ViewDataBinding.safeUnbox(crowdFunding != null ? crowdFunding.getStatus() : crowdFundingStatus);
            if ((dirtyFlags & 0x140000L) != 0) {
                crowdFundingStatusEqual0 = safeUnboxCrowdFundingStatus == 0;
                if ((dirtyFlags & 0x40000L) != 0) {
                    // Status 0 sets bits that leave 0x14000000 clear, so the status-2 block below
                    // is skipped; any other status that is not 1 sets 0x4000000 and 0x10000000,
                    // which open it.
                    if (crowdFundingStatusEqual0) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x100000L) != 0) {
                    if (crowdFundingStatusEqual0) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                crowdFundingStatusAtMost2 = safeUnboxCrowdFundingStatus <= 2;
            }
        }

        // status text is shown only for a status between 0 and 2
        boolean mboundView1Visible = false;
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: status 3 passes the lower test but fails the upper one, hiding mboundView1;
            // status -1 fails the first test, so the upper bound is never computed.
            mboundView1Visible = crowdFundingStatusAtLeast0 ? crowdFundingStatusAtMost2 : false;
        }

        String mboundView1StatusText = null;
        String mboundView8Text = null;
        // Reached for any status other than 0 and 1: status 2 gets its own string in each view,
        // and every other value, negatives included, gets the same fallback string in both.
        if ((dirtyFlags & 0x14000000L) != 0) {
            boolean crowdFundingStatusEqual2 = safeUnboxCrowdFundingStatus == 2;
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (crowdFundingStatusEqual2) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (crowdFundingStatusEqual2) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                mboundView1StatusText = mboundView1.getResources().getString(crowdFundingStatusEqual2 ? 2131886276 : 2131886345);
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (crowdFundingStatusEqual2) {
                    mboundView8Text = mboundView8.getResources().getString(2131886277);
                } else {
                    mboundView8Text = mboundView8.getResources().getString(2131886345);
                }
            }
        }

        // For a status other than 1, status 0 overwrites mboundView8's text with its own string;
        // for status 1 the text is cleared here and set again below.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (crowdFundingStatusEqual0) {
                mboundView8Text = mboundView8.getResources().getString(2131886273);
            }
        } else {
            mboundView8Text = null;
        }

        // Same pattern for mboundView1's status text; for status 1 it is cleared because the
        // status-1 string is chosen directly further down.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (crowdFundingStatusEqual0) {
                mboundView1StatusText = mboundView1.getResources().getString(2131886272);
            }
        } else {
            mboundView1StatusText = null;
        }

        String mboundView1Text = null;
        // Example: status 1 gives both views their status-1 strings, while status 2 leaves
        // mboundView1 with the status-2 string chosen above; when only the subtitle changed, 0xa
        // is clear and none of this reaches the views.
        if ((dirtyFlags & 0xaL) != 0) {
            if (crowdFundingStatusEqual1) {
                mboundView8Text = mboundView8.getResources().getString(2131886275);
            }
            mboundView1Text = crowdFundingStatusEqual1 ? mboundView1.getResources().getString(2131886274) : mboundView1StatusText;
        } else {
            mboundView8Text = null;
        }

        // All item-driven view writes sit under 0xa, so a change to only the subtitle or only the
        // callback leaves these views untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            // The banner is loaded from the funding's banner image string, with a dimension
            // resource passed as the third argument.
            BindingAdapters.loadImage(this.bannerImage, crowdFundingBannerImg, this.bannerImage.getResources().getDimension(2131168293));
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            BindingAdapters.setVisible(this.mboundView1, mboundView1Visible);
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
            TextViewBindingAdapter.setText(this.mboundView8, mboundView8Text);
            ViewBindingAdapter.setBackground(this.mboundView8, mboundView8Background);
            FundingProgressBar.bindProgress(this.progressBar, safeUnboxCrowdFundingProgress);
            FundingProgressBar.setRoundColor(this.progressBar, progressBarProgressColor);
            FundingProgressBar.setProgressBackgroundColor(this.progressBar, progressBarTrackColor);
            this.priceText.setTextColor(priceTextColor);
            TextViewBindingAdapter.setText(this.priceText, crowdFundingFormattedPrice);
            this.statusText.setTextColor(statusTextColor);
            this.nameText.setTextColor(nameTextColor);
            TextViewBindingAdapter.setText(this.nameText, itemItemName);
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // brings about for the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setOnClick(this.mboundView0, mCallback5);
            BindingAdapters.setOnClick(this.mboundView8, mCallback6);
        }
        // The sales text is rewritten whenever the subtitle, the item or everything changed.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.salesText, salesTextString);
        }
    }
}
