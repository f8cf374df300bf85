/*
 * Shared square-measuring logic for views that implement MeasureHost. The host forwards its
 * measure specs to measure, which copies an exact size from the base dimension onto the other and
 * then asks the host to run its real measure. The base is width by default; it is set from
 * attributes in the constructor or through setBase, which requests a layout only when the value
 * changes.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SquareViewHelper {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            BASE_WIDTH,
            BASE_HEIGHT,
    })
    public @interface Base{}

    public static final int BASE_WIDTH = 0;
    public static final int BASE_HEIGHT = 1;

    @NonNull
    private final MeasureHost host;

    @ViewDebug.ExportedProperty(category = "squareview", mapping = {
            @ViewDebug.IntToString(from = SquareViewHelper.BASE_WIDTH, to = "WIDTH"),
            @ViewDebug.IntToString(from = SquareViewHelper.BASE_HEIGHT, to = "HEIGHT")
    })
    private @Base int base = BASE_WIDTH;

    public SquareViewHelper(@NonNull MeasureHost host, AttributeSet attrs, @StyleableRes int[] styleable, @StyleableRes int base) {
        this.host = host;
        {
            // Without a styleable array the base keeps its default of width.
            if (styleable != null) {
                TypedArray ta = host.getContext().obtainStyledAttributes(attrs, styleable, 0, 0);
                int b = (int) ta.getDimension(base, BASE_WIDTH);
                ta.recycle();
                setBase(b);
            }
        }
    }

    public void setBase(@Base int base) {
        // Equal values are skipped, so no needless layout is requested.
        if (this.base != base) {
            this.base = base;
            host.requestLayout();
        }
    }

    public @Base int getBase() {
        return base;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(base == BASE_WIDTH ? widthMeasureSpec : heightMeasureSpec);
        int size = View.MeasureSpec.getSize(base == BASE_WIDTH ? widthMeasureSpec : heightMeasureSpec);
        int adjustedMeasureSpec = (base == BASE_WIDTH ? heightMeasureSpec : widthMeasureSpec);
        // Only an EXACTLY base spec is copied. With base width and EXACTLY 300, the height becomes
        // EXACTLY 300 and the view is 300 by 300. With AT_MOST 300, the height spec passes through
        // unchanged and the view need not be square.
        if (mode == View.MeasureSpec.EXACTLY) {
            adjustedMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }


        if (base == BASE_WIDTH) {
            host.performMeasure(widthMeasureSpec, adjustedMeasureSpec);
        } else {
            host.performMeasure(adjustedMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Implemented by the measuring view; performMeasure must run the superclass measure, not the
     * overridden onMeasure.
     */
    public interface MeasureHost {
        void performMeasure(int widthMeasureSpec, int heightMeasureSpec);
        void requestLayout();
        Context getContext();
    }
}
