/*
 * Label group that measures every child with the incoming specs before the superclass measures, so
 * child sizes are already known during that pass.
 */
package app.product.bundle;

import android.content.Context;

import me.daemon.AdaptiveLabelGroup;

public class MeasuredLabelGroup extends AdaptiveLabelGroup {

    public MeasuredLabelGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
