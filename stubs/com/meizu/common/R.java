// Stands in for the R of the maker's widget library: its styleables, at the app's resources of the
// same attributes (src/main/res/values/stubs.xml).
package com.meizu.common;

public final class R {
    public static final class styleable {
        public static final int[] MZTheme = com.meizu.store.R.styleable.MzCommonTheme;
        public static final int MZTheme_mzThemeColor = com.meizu.store.R.styleable.MzCommonTheme_mzThemeColor;
        public static final int[] LoadingView = com.meizu.store.R.styleable.MzCommonLoadingView;
        public static final int LoadingView_mcLoadingRadius = com.meizu.store.R.styleable.MzCommonLoadingView_mcLoadingRadius;
        public static final int LoadingView_mcRingWidth = com.meizu.store.R.styleable.MzCommonLoadingView_mcRingWidth;
        public static final int LoadingView_mcLBackground = com.meizu.store.R.styleable.MzCommonLoadingView_mcLBackground;
        public static final int LoadingView_mcLForeground = com.meizu.store.R.styleable.MzCommonLoadingView_mcLForeground;
        public static final int LoadingView_mcLoadingState = com.meizu.store.R.styleable.MzCommonLoadingView_mcLoadingState;
    }
}
