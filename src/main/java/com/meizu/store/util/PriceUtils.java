package com.meizu.store.util;

import android.graphics.Paint;
import android.widget.TextView;

public class PriceUtils {

    /**
     * Strikes the price through (an original price next to the current one).
     */
    public static void setStrikeThrough(TextView priceView) {
        priceView.getPaint().setFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void addStrikeThrough(TextView priceView) {
        setStrikeThrough(priceView);
    }
}
