/*
 * Gives typed access to fourteen text views in two groups of seven, pointsD1 to pointsD7 and
 * pointsT1 to pointsT7. There are no bindable variables or methods, so every text is set by
 * writing to these fields directly.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The week of check-in days: seven date texts over seven points texts.
 */
public abstract class PointsDetailDayLayoutBinding extends ViewDataBinding {
    /**
     * The suffix 1 to 7 is each view's place in the week; with no array, code that walks the days
     * must name each view.
     */
    @NonNull
    public final TextView pointsD1;
    @NonNull
    public final TextView pointsD2;
    @NonNull
    public final TextView pointsD3;
    @NonNull
    public final TextView pointsD4;
    @NonNull
    public final TextView pointsD5;
    @NonNull
    public final TextView pointsD6;
    @NonNull
    public final TextView pointsD7;
    @NonNull
    public final TextView pointsT1;
    @NonNull
    public final TextView pointsT2;
    @NonNull
    public final TextView pointsT3;
    @NonNull
    public final TextView pointsT4;
    @NonNull
    public final TextView pointsT5;
    @NonNull
    public final TextView pointsT6;
    @NonNull
    public final TextView pointsT7;

    /**
     * All D views come first, then all T views, each from 1 to 7; mixing the groups compiles and
     * puts texts in the wrong group.
     */
    protected PointsDetailDayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView pointsD1, TextView pointsD2, TextView pointsD3, TextView pointsD4, TextView pointsD5, TextView pointsD6, TextView pointsD7, TextView pointsT1, TextView pointsT2, TextView pointsT3, TextView pointsT4, TextView pointsT5, TextView pointsT6, TextView pointsT7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pointsD1 = pointsD1;
        this.pointsD2 = pointsD2;
        this.pointsD3 = pointsD3;
        this.pointsD4 = pointsD4;
        this.pointsD5 = pointsD5;
        this.pointsD6 = pointsD6;
        this.pointsD7 = pointsD7;
        this.pointsT1 = pointsT1;
        this.pointsT2 = pointsT2;
        this.pointsT3 = pointsT3;
        this.pointsT4 = pointsT4;
        this.pointsT5 = pointsT5;
        this.pointsT6 = pointsT6;
        this.pointsT7 = pointsT7;
    }
}
