/*
 * Declares the header layout's own views and the three child bindings for its included banner, day
 * and info layouts. The subclass creates these, registers them as contained bindings and drives
 * their invalidation and execution.
 */
package com.meizu.store.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PointsInfoHeaderLayoutBinding extends ViewDataBinding  {

    /**
     * Child bindings of included layouts; PointsInfoHeaderLayoutBindingImpl forwards invalidation,
     * lifecycle owner and execution to each of them.
     */
    @NonNull
   public final com.meizu.store.databinding.PointsBannerLayoutBinding bannerLayout;
    @NonNull
   public final com.meizu.store.databinding.PointsDetailDayLayoutBinding signDaysLayout;
    @NonNull
   public final android.widget.RelativeLayout headerLayout;
    @NonNull
   public final com.meizu.store.databinding.PointsInfoLayoutBinding pointsInfoLayout;
    @NonNull
   public final android.widget.TextView subtitleText;
    @NonNull
   public final android.widget.TextView titleText;
    @NonNull
   public final android.widget.LinearLayout checkInContainer;
    @NonNull
   public final android.widget.TextView btnHeaderEntry;

    /**
     * Parameter names differ from the fields: bannerBinding is stored in bannerLayout,
     * detailDayBinding in signDaysLayout and infoBinding in pointsInfoLayout, and titleText comes
     * third, so callers must follow this order.
     */
    protected PointsInfoHeaderLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.meizu.store.databinding.PointsBannerLayoutBinding bannerBinding
        , com.meizu.store.databinding.PointsDetailDayLayoutBinding detailDayBinding
        , android.widget.TextView titleText
        , com.meizu.store.databinding.PointsInfoLayoutBinding infoBinding
        , android.widget.TextView subtitleText
        , android.widget.RelativeLayout headerLayout
        , android.widget.LinearLayout checkInContainer
        , android.widget.TextView btnHeaderEntry
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerBinding;
        this.signDaysLayout = detailDayBinding;
        this.pointsInfoLayout = infoBinding;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.checkInContainer = checkInContainer;
        this.btnHeaderEntry = btnHeaderEntry;
    }
}
