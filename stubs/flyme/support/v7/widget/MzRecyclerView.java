// Stands in for the maker's MzRecyclerView: the fork's list with an item click listener.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gives each child a click handler when it attaches, and every current child one when the listener
 * is set. A click reports the child's adapter position and id. Clicks on a child with no adapter
 * position are ignored.
 */
public class MzRecyclerView extends RecyclerView {
    private j itemClickListener;

    public MzRecyclerView(Context context) {
        this(context, null);
    }

    public MzRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle);
    }

    public MzRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                bindClick(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setOnItemClickListener(j listener) {
        itemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i));
        }
    }

    private void bindClick(View view) {
        view.setOnClickListener(itemClickListener == null ? null : v -> {
            int position = getChildAdapterPosition(v);
            if (itemClickListener != null && position != NO_POSITION) {
                itemClickListener.a(MzRecyclerView.this, v, position, getChildItemId(v));
            }
        });
    }

    /** Item click listener. */
    public interface j {
        void a(RecyclerView parent, View view, int position, long id);
    }
}
