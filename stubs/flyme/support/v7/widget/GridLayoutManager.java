// Stands in for the maker's fork of the support library's GridLayoutManager: AndroidX's, with the
// one-letter members the callers use.
package flyme.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void b(int orientation) {
        setOrientation(orientation);
    }

    public void a(b lookup) {
        setSpanSizeLookup(lookup);
    }

    /** Span size lookup: a(position) gives the span of the item there. */
    public abstract static class b extends SpanSizeLookup {
        public abstract int a(int position);

        @Override
        public int getSpanSize(int position) {
            return a(position);
        }
    }
}
