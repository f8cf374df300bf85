// Stands in for the maker's fork of the support library's RecyclerView: AndroidX's list, with the
// fork's scroll listener and the one-letter members the callers use.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void a(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void b(ItemDecoration decoration) {
        removeItemDecoration(decoration);
    }

    public void a(k listener) {
        addOnScrollListener(listener);
    }

    public void b(k listener) {
        removeOnScrollListener(listener);
    }

    /** Scroll listener: a(list, state) on a state change, a(list, dx, dy) on a scroll. */
    public abstract static class k extends OnScrollListener {
        public void a(RecyclerView recyclerView, int newState) {
        }

        public void a(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
            if (recyclerView instanceof RecyclerView) a((RecyclerView) recyclerView, newState);
        }

        @Override
        public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView instanceof RecyclerView) a((RecyclerView) recyclerView, dx, dy);
        }
    }
}
