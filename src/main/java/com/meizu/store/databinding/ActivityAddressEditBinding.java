/*
 * Abstract binding for an address-edit layout. It holds direct, non-null references to 36 views: 3
 * ConstraintLayouts, 5 EditTexts, a FrameLayout, 3 ImageViews, a LoadingView, 5 separator Views,
 * 13 TextViews and 5 ExtendedTextViews. A subclass resolves the views and hands them to the
 * protected constructor in a fixed argument order. The static inflate methods create the view tree
 * and the concrete binding through ViewDataBinding.inflateInternal. Callers then read the public
 * final fields instead of looking views up by id.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.widget.ExtendedTextView;
import com.meizu.store.widget.LoadingView;

/**
 * Every field is final and assigned exactly once by the constructor, so each reference is fixed
 * for the binding's lifetime.
 */
public abstract class ActivityAddressEditBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayoutFirst;
    @NonNull
    public final ConstraintLayout constraintLayoutSecond;
    @NonNull
    public final ConstraintLayout constraintLayoutThird;
    @NonNull
    public final EditText editTextFifth;
    @NonNull
    public final EditText editTextFirst;
    @NonNull
    public final EditText editTextFourth;
    @NonNull
    public final EditText editTextSecond;
    @NonNull
    public final EditText editTextThird;
    @NonNull
    public final FrameLayout frameLayoutContainer;
    @NonNull
    public final ImageView imageViewFirst;
    @NonNull
    public final ImageView imageViewSecond;
    @NonNull
    public final ImageView imageViewThird;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final View separatorFifth;
    @NonNull
    public final View separatorFirst;
    @NonNull
    public final View separatorFourth;
    @NonNull
    public final View separatorSecond;
    @NonNull
    public final View separatorThird;
    @NonNull
    public final TextView textViewEighth;
    @NonNull
    public final TextView textViewEleventh;
    @NonNull
    public final TextView textViewFifth;
    @NonNull
    public final TextView textViewFirst;
    @NonNull
    public final TextView textViewFourth;
    @NonNull
    public final TextView textViewNinth;
    @NonNull
    public final TextView textViewSecond;
    @NonNull
    public final TextView textViewSeventh;
    @NonNull
    public final TextView textViewSixth;
    @NonNull
    public final TextView textViewTenth;
    @NonNull
    public final TextView textViewThird;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textViewTwelfth;
    @NonNull
    public final ExtendedTextView extendedTextViewFifth;
    @NonNull
    public final ExtendedTextView extendedTextViewFirst;
    @NonNull
    public final ExtendedTextView extendedTextViewFourth;
    @NonNull
    public final ExtendedTextView extendedTextViewSecond;
    @NonNull
    public final ExtendedTextView extendedTextViewThird;

    /**
     * Arguments are positional, and their order differs from the field declaration order. Many
     * share a type, so swapping two still compiles but wires the wrong view. For example,
     * textViewTitle is the thirteenth view argument, between editTextFourth and editTextFifth.
     */
    protected ActivityAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout constraintLayoutFirst
            , ConstraintLayout constraintLayoutSecond
            , ConstraintLayout constraintLayoutThird
            , View separatorFirst
            , View separatorSecond
            , View separatorThird
            , View separatorFourth
            , View separatorFifth
            , EditText editTextFirst
            , EditText editTextSecond
            , EditText editTextThird
            , EditText editTextFourth
            , TextView textViewTitle
            , EditText editTextFifth
            , FrameLayout frameLayoutContainer
            , ImageView imageViewFirst
            , ImageView imageViewSecond
            , LoadingView loadingView
            , ImageView imageViewThird
            , TextView textViewFirst
            , TextView textViewSecond
            , ExtendedTextView extendedTextViewFirst
            , ExtendedTextView extendedTextViewSecond
            , ExtendedTextView extendedTextViewThird
            , TextView textViewThird
            , TextView textViewFourth
            , TextView textViewFifth
            , TextView textViewSixth
            , TextView textViewSeventh
            , TextView textViewEighth
            , TextView textViewNinth
            , TextView textViewTenth
            , TextView textViewEleventh
            , ExtendedTextView extendedTextViewFourth
            , TextView textViewTwelfth
            , ExtendedTextView extendedTextViewFifth
    ) {
        // Passes the binding component, root view and count of observed local fields to the
        // superclass before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayoutFirst = constraintLayoutFirst;
        this.constraintLayoutSecond = constraintLayoutSecond;
        this.constraintLayoutThird = constraintLayoutThird;
        this.separatorFirst = separatorFirst;
        this.separatorSecond = separatorSecond;
        this.separatorThird = separatorThird;
        this.separatorFourth = separatorFourth;
        this.separatorFifth = separatorFifth;
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.editTextThird = editTextThird;
        this.editTextFourth = editTextFourth;
        this.textViewTitle = textViewTitle;
        this.editTextFifth = editTextFifth;
        this.frameLayoutContainer = frameLayoutContainer;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.loadingView = loadingView;
        this.imageViewThird = imageViewThird;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.extendedTextViewFirst = extendedTextViewFirst;
        this.extendedTextViewSecond = extendedTextViewSecond;
        this.extendedTextViewThird = extendedTextViewThird;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
        this.textViewFifth = textViewFifth;
        this.textViewSixth = textViewSixth;
        this.textViewSeventh = textViewSeventh;
        this.textViewEighth = textViewEighth;
        this.textViewNinth = textViewNinth;
        this.textViewTenth = textViewTenth;
        this.textViewEleventh = textViewEleventh;
        this.extendedTextViewFourth = extendedTextViewFourth;
        this.textViewTwelfth = textViewTwelfth;
        this.extendedTextViewFifth = extendedTextViewFifth;
    }

    /**
     * Uses DataBindingUtil's default component, which stays null unless the application installed
     * one.
     */
    @NonNull
    public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated but still the path every inflate call takes. The component parameter is typed
     * Object, so any value passes to the superclass unchecked.
     */
    @Deprecated
    @NonNull
    public static ActivityAddressEditBinding inflateWithComponent(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Inflates the layout given by the integer argument with a null parent and attachToParent
        // false. The returned root is therefore unattached, and the caller must add getRoot() to a
        // container or window.
        return ViewDataBinding.<ActivityAddressEditBinding>inflateInternal(inflater, 2131492894, null, false, component);
    }
}
