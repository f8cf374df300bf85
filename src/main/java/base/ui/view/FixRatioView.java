/*
 * Plain View whose height is forced to its width times a ratio. The ratio is read from the
 * fixRatio0Ratio attribute, defaulting to 1, and changed through setRatio, which requests a layout
 * when the value differs.
 */
package base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.store.R;

/** FixRatio相关的**/
public class FixRatioView extends View {
    @ViewDebug.ExportedProperty(category = "fixratio")
    private float ratio = 1.f;

    public FixRatioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * Sets the instance variable according to the given {@code AttributeSet}.  No-op when {@code AttributeSet} is null.
     *
     * @param context
     * @param attrs   May be {@code null}
     */
    private void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixRatioView, 0, 0);
            float attrRatio = typedArray.getFloat(R.styleable.FixRatioView_fixRatio0Ratio, 1.f);
            typedArray.recycle();
            setRatio(attrRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast truncates: width 1000 and ratio 0.75 give 750, width 101 and ratio 0.5 give 50,
        // and a ratio of 0 gives a height of 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY));
    }

    public void setRatio(float newRatio) {
        // Exact float comparison means only an identical value skips the relayout.
        if (ratio != newRatio) {
            ratio = newRatio;
            requestLayout();
        }
    }


}
