/*
 * Shows up to three CommonItemBean entries of a CommonItemListBean as image-and-title pairs, and
 * hides the whole row when the list is null or empty. Only setItem marks a dirty bit (0x1) and
 * requests a rebind. The listener, position and index setters just store their values, and nothing
 * in this class reads them. executeBindings reads the first three entries and colors each title by
 * the bean's light-mode flag. It shows the second and third pairs only when the list is long
 * enough, then sets the root's visibility.
 */
package com.meizu.store.databinding;

import app.newhome.action.ItemActionListener;

import adapter.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.store.R;

public class HomeItemTipsLayoutBindingImpl extends HomeItemTipsLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two title containers carry no expressions, so they are mapped by id into slots 7 and
        // 8 of the 9-slot bindings array to reach the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_first_container, 7);
        sViewsWithIds.put(R.id.title_second_container, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeItemTipsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeItemTipsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.imageSecond.setTag(null);
        this.imageFirst.setTag(null);
        this.imageThird.setTag(null);
        // Root ConstraintLayout from slot 0; executeBindings toggles its visibility to hide or
        // show the whole row.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleFirst.setTag(null);
        this.titleSecond.setTag(null);
        this.titleThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh is bit 0x10, which passes the 0x11 tests, so the first pass binds
                // every view even before a list is set.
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
        // Id 124 goes to setItem, which stores the value as mList.
        if (124 == variableId) {
            setItem((com.meizu.store.newhome.home.model.bean.CommonItemListBean) variable);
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
        // Stored only: no dirty bit, no property notification and no rebind, and executeBindings
        // does not read mListener.
        this.mListener = Listener;
    }
    @Override
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CommonItemListBean List) {
        this.mList = List;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }
    @Override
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
        com.meizu.store.newhome.home.model.bean.CommonItemListBean list = mList;
        // list.isLightMode()
        boolean listIsLightMode = false;
        // list.getCommonItemBeanList()
        java.util.List<com.meizu.store.newhome.home.model.bean.CommonItemBean> listCommonItemBeanList = null;
        // list.getCommonItemBeanList() != null
        boolean listCommonItemBeanListNotNull = false;
        com.meizu.store.newhome.home.model.bean.CommonItemBean listCommonItemBeanListIndex0 = null;
        com.meizu.store.newhome.home.model.bean.CommonItemBean listCommonItemBeanListIndex1 = null;
        com.meizu.store.newhome.home.model.bean.CommonItemBean listCommonItemBeanListIndex2 = null;
        int listCommonItemBeanListSize = 0;
        java.lang.String listCommonItemBeanListIndex0Title = null;
        java.lang.String listCommonItemBeanListIndex0ImgUrl = null;
        java.lang.String listCommonItemBeanListIndex1Title = null;
        java.lang.String listCommonItemBeanListIndex1ImgUrl = null;
        java.lang.String listCommonItemBeanListIndex2Title = null;
        java.lang.String listCommonItemBeanListIndex2ImgUrl = null;
        int titleFirstTextColor = 0;
        int titleSecondTextColor = 0;
        int titleThirdTextColor = 0;
        // list.commonItemBeanList.size() > 1
        boolean listCommonItemBeanListSizeMoreThan1 = false;
        // list.commonItemBeanList.size() > 2
        boolean listCommonItemBeanListSizeMoreThan2 = false;
        boolean mboundView0Visible = false;

        // Reads the list once per pass. A null CommonItemListBean leaves the entries null and
        // light mode false, so each title takes the second color resource of its pair.
        if ((dirtyFlags & 0x11L) != 0) {



                if (list != null) {
                    // read list.getCommonItemBeanList()
                    listCommonItemBeanList = list.getCommonItemBeanList();
                    // read list.isLightMode()
                    listIsLightMode = list.isLightMode();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(listIsLightMode) {
                        // 0x540 and 0x2a0 each set three bits, one per title color, marking the
                        // light and non-light branches.
                        dirtyFlags |= 0x540L;
                } else {
                        dirtyFlags |= 0x2a0L;
                }
            }


                // read list.getCommonItemBeanList() != null
                listCommonItemBeanListNotNull = listCommonItemBeanList != null;
                // Each title picks between the same two color resources, resolved through its own
                // view.
                titleSecondTextColor = ((listIsLightMode) ? (getColorFromResource(titleSecond, 2131099918)) : (getColorFromResource(titleSecond, 2131099919)));
                titleThirdTextColor = ((listIsLightMode) ? (getColorFromResource(titleThird, 2131099918)) : (getColorFromResource(titleThird, 2131099919)));
                titleFirstTextColor = ((listIsLightMode) ? (getColorFromResource(titleFirst, 2131099918)) : (getColorFromResource(titleFirst, 2131099919)));
            if((dirtyFlags & 0x11L) != 0) {
                if(listCommonItemBeanListNotNull) {
                        // 0x1000 marks a non-null entry list and is tested again when the root
                        // visibility is computed; 0x800 marks a null one.
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }

                // Example: a two-entry list gives size 2, a null third bean and a null third title
                // and URL; size 2 makes the more-than-1 flag true and the more-than-2 flag false.
                if (listCommonItemBeanList != null) {
                    // missing positions read as null
                    listCommonItemBeanListIndex1 = getFromList(listCommonItemBeanList, 1);
                    listCommonItemBeanListIndex0 = getFromList(listCommonItemBeanList, 0);
                    listCommonItemBeanListSize = listCommonItemBeanList.size();
                    listCommonItemBeanListIndex2 = getFromList(listCommonItemBeanList, 2);
                }
                if (listCommonItemBeanListIndex1 != null) {
                    listCommonItemBeanListIndex1ImgUrl = listCommonItemBeanListIndex1.getImgUrl();
                    listCommonItemBeanListIndex1Title = listCommonItemBeanListIndex1.getTitle();
                }
                if (listCommonItemBeanListIndex0 != null) {
                    listCommonItemBeanListIndex0Title = listCommonItemBeanListIndex0.getTitle();
                    listCommonItemBeanListIndex0ImgUrl = listCommonItemBeanListIndex0.getImgUrl();
                }
                listCommonItemBeanListSizeMoreThan2 = (listCommonItemBeanListSize) > (2);
                listCommonItemBeanListSizeMoreThan1 = (listCommonItemBeanListSize) > (1);
                if (listCommonItemBeanListIndex2 != null) {
                    listCommonItemBeanListIndex2ImgUrl = listCommonItemBeanListIndex2.getImgUrl();
                    listCommonItemBeanListIndex2Title = listCommonItemBeanListIndex2.getTitle();
                }
        }

        // Both the null check and bit 0x1000 hold only for a non-null list, so the result reduces
        // to non-null and size above zero. For example, a list with size 0 hides the row.
        if ((dirtyFlags & 0x11L) != 0) {
            // the whole item is shown only for a non-empty list
            mboundView0Visible = listCommonItemBeanListNotNull && (dirtyFlags & 0x1000L) != 0 && listCommonItemBeanListSize > 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The first image and title have no show condition of their own and depend on the
            // root's visibility. The second and third pairs are gated by size > 1 and size > 2,
            // yet their URLs and titles are still set, possibly to null.
            BindingAdapters.loadImageUrl(this.imageSecond, listCommonItemBeanListIndex1ImgUrl);
            BindingAdapters.showWhen(this.imageSecond, listCommonItemBeanListSizeMoreThan1);
            BindingAdapters.loadImageUrl(this.imageFirst, listCommonItemBeanListIndex0ImgUrl);
            BindingAdapters.loadImageUrl(this.imageThird, listCommonItemBeanListIndex2ImgUrl);
            BindingAdapters.showWhen(this.imageThird, listCommonItemBeanListSizeMoreThan2);
            this.titleSecond.setTextColor(titleSecondTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleSecond, listCommonItemBeanListIndex1Title);
            BindingAdapters.showWhen(this.titleSecond, listCommonItemBeanListSizeMoreThan1);
            this.titleFirst.setTextColor(titleFirstTextColor);
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, while
            // titleFirst is set directly on every pass.
            this.titleFirst.setText(listCommonItemBeanListIndex0Title);
            this.titleThird.setTextColor(titleThirdTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleThird, listCommonItemBeanListIndex2Title);
            BindingAdapters.showWhen(this.titleThird, listCommonItemBeanListSizeMoreThan2);
            // A null or empty list hides the row, while its children keep the values just bound.
            BindingAdapters.setVisibleWhen(this.mboundView0, mboundView0Visible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
