// Stands in for the maker's fork of the support library's Toolbar: AndroidX's toolbar.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Content insets at the start and end. */
    public void S(int start, int end) {
        setContentInsetsRelative(start, end);
    }
}
