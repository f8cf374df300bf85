/*
 * InfiniteViewPager subclass that sets its height to its width times a ratio and calls the
 * inherited k and l methods around touches. An ACTION_DOWN calls k, and ACTION_UP or ACTION_CANCEL
 * calls l. When animationPauseEnabled is set, every window-visibility change also calls k. The
 * ratio comes from the fixRatio0Ratio attribute, defaulting to 1, or from setRatio.
 */
package base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewDebug;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.store.R;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;

public class FixRatioInfiniteViewPager extends InfiniteViewPager {
    @ViewDebug.ExportedProperty(category = "fixratio")
    private float ratio = 1.0F;
    /**
     * Public field that is also set through setAnimationPauseControl; it is read only in
     * onWindowVisibilityChanged.
     */
    public boolean animationPauseEnabled;

    public FixRatioInfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * Sets the instance variable according to the given {@code AttributeSet}. No-op when {@code AttributeSet} is null.
     *
     * @param context
     * @param attrs   May be {@code null}
     */
    private void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixRatioInfiniteViewPager, 0, 0);
            float attrRatio = typedArray.getFloat(R.styleable.FixRatioInfiniteViewPager_fixRatio0Ratio, 1.0F);
            typedArray.recycle();
            setRatio(attrRatio);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction keeps the pointer-index bits, so only the plain ACTION_DOWN, ACTION_UP and
        // ACTION_CANCEL values match; secondary-pointer events do not.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            k();
        }

        if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
            l();
        }

        // The event still goes to the pager after these calls, so normal paging is unaffected.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This uses Math.round rather than truncation: width 333 and ratio 0.5 give 166.5, which
        // rounds to 167.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.round(MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // k runs for both visible and hidden states because the visibility value is not checked.
        if (animationPauseEnabled) {
            k();
        }
    }

    public void setAnimationPauseControl(boolean pause) {
        this.animationPauseEnabled = pause;
    }

    public void setRatio(float newRatio) {
        if (ratio != newRatio) {
            ratio = newRatio;
            requestLayout();
        }
    }


}
