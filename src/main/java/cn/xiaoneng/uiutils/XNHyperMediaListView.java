/*
 * A ListView that measures itself tall enough for all of its rows instead of a single scrolling
 * window, which suits placement inside another scrolling view.
 */
package cn.xiaoneng.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XNHyperMediaListView extends ListView {

    public XNHyperMediaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XNHyperMediaListView(Context context) {
        super(context);


    }
    public XNHyperMediaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * MeasureSpec keeps the mode in the top two bits, so a size must fit in 30 bits; MAX_VALUE >>
     * 2 = 536870911 fits, and AT_MOST lets the list sum its row heights up to that bound.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使列表展开全部条目
        int heightSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
