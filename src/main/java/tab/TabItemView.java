package tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One tab of a tab strip: a text label. Its content width (text plus padding) is what a strip
 * reads before sharing out the room left over.
 */
public class TabItemView extends TextView {

    public TabItemView(Context context) {
        super(context);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMeasuredContentWidth() {
        CharSequence text = getText();
        float textWidth = text == null ? 0f : getPaint().measureText(text, 0, text.length());
        return (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
    }
}
