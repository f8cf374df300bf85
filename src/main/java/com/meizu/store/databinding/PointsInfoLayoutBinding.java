/*
 * Declares typed handles for the views of the points info layout: nineteen final view references
 * that a subclass looks up once and passes to the protected constructor. The ViewDataBinding base
 * tracks rebind state. The class exposes no variables to bind, only the views themselves, such as
 * the check-in button, the points texts and the expired-points tip.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.ui.view.AutoCleanClickListenerRelativeLayout;
import com.meizu.store.ui.view.AutoCleanClickListenerTextView;
import com.meizu.store.ui.view.CheckInMessageView;

public abstract class PointsInfoLayoutBinding extends ViewDataBinding {
    /**
     * All nineteen view fields are assigned exactly once, in the constructor, and the subclass
     * supplies each one from the slot array it builds from the inflated root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView pointsIcon;
    @NonNull
    public final AutoCleanClickListenerTextView actionTextView;
    @NonNull
    public final CheckInMessageView checkInMessage;
    /**
     * The subclass fills this from the view registered under R.id.rule, so that view must stay an
     * AutoCleanClickListenerRelativeLayout in the layout or the cast there fails.
     */
    @NonNull
    public final AutoCleanClickListenerRelativeLayout checkInButton;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final ImageView infoImage;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout signInfoLayout;
    @NonNull
    public final TextView tvTotalPoints;
    @NonNull
    public final TextView tvPointsDetail;
    @NonNull
    public final TextView tvSignIn;
    @NonNull
    public final TextView tvContinuousDays;
    @NonNull
    public final ConstraintLayout clPointsExpiredTips;
    @NonNull
    public final TextView tvExpiredTips;
    @NonNull
    public final ImageView ivCloseExpiredTips;

    /**
     * Passes the binding component, the root and the observed-field count up to ViewDataBinding,
     * then stores the views in parameter order. Callers must keep that order matched to the
     * fields: several parameters share a type, so a swap would still compile but would wire the
     * wrong view.
     */
    protected PointsInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, FrameLayout frameContainer, ImageView pointsIcon, AutoCleanClickListenerTextView actionTextView, CheckInMessageView checkInMessage, AutoCleanClickListenerRelativeLayout checkInButton,
                                      TextView pointsText, ImageView infoImage, ConstraintLayout infoLayout, TextView titleText, TextView subtitleText,
                                      LinearLayout signInfoLayout, TextView tvTotalPoints, TextView tvPointsDetail, TextView tvSignIn, TextView tvContinuousDays, ConstraintLayout clPointsExpiredTips, TextView tvExpiredTips, ImageView ivCloseExpiredTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.pointsIcon = pointsIcon;
        this.actionTextView = actionTextView;
        this.checkInMessage = checkInMessage;
        this.checkInButton = checkInButton;
        this.pointsText = pointsText;
        this.infoImage = infoImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.signInfoLayout = signInfoLayout;
        this.tvTotalPoints = tvTotalPoints;
        this.tvPointsDetail = tvPointsDetail;
        this.tvSignIn = tvSignIn;
        this.tvContinuousDays = tvContinuousDays;
        this.clPointsExpiredTips = clPointsExpiredTips;
        this.tvExpiredTips = tvExpiredTips;
        this.ivCloseExpiredTips = ivCloseExpiredTips;
    }
}
