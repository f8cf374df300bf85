// Stands in for the maker's OverScrollLayout: a frame around one scrolling child.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OverScrollLayout extends FrameLayout {
    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
