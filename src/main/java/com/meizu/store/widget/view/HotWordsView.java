/*
 * Label group filled with one clickable text view per hot word. setHotWordsList replaces all
 * children by inflating a view for each bean, and each view's click is forwarded to the listener
 * set through setOnItemClickListener.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.search.HotWordBean;

import java.util.List;

import me.daemon.AdaptiveLabelGroup;

public class HotWordsView extends AdaptiveLabelGroup {

    /**
     * The length of this table, eight, caps how many words get the stroked background below.
     */
    private static final int[] shapeDrawables = new int[]{
            R.drawable.search_hotword_shape_blue,
            R.drawable.search_hotword_shape_limegreen,
            R.drawable.search_hotword_shape_seagreen,
            R.drawable.search_hotword_shape_gray,
            R.drawable.search_hotword_shape_crimson,
            R.drawable.search_hotword_shape_firebrick,
            R.drawable.search_hotword_shape_tomato,
            R.drawable.search_hotword_shape_coral
    };

    /**
     * 每个热词item被点击时触发
     */
    private View.OnClickListener itemClickListener;

    public HotWordsView(Context context) {
        super(context);
    }

    public HotWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotWordsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHotWordsList(List<HotWordBean> hotWordsList) {
        // Old words are dropped first, so each call shows only the given list; a null list throws
        // at size().
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < hotWordsList.size(); i++) {
            HotWordBean word = hotWordsList.get(i);
            // With attachToRoot false the item keeps its layout params and is added explicitly
            // below.
            TextView wordView = (TextView) inflater.inflate(R.layout.search_hot_word_item, this, false);
            wordView.setText(word.getKeyword());
            // Words at index 0 to 7 get the shared background with a 3-pixel stroke, and from the
            // ninth word on the item layout's own background stays; the cast requires that
            // drawable to be a GradientDrawable.
            if (i < shapeDrawables.length) {
                wordView.setBackground(getResources().getDrawable(R.drawable.shape_search_hotwords_bg));
                ((GradientDrawable)wordView.getBackground()).setStroke(3,getResources().getColor(R.color.flyme7_search_black_stroke));
            }
            wordView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the list is filled
                    // still applies.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
            addView(wordView);
        }
    }

    public void setOnItemClickListener(OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }
}
