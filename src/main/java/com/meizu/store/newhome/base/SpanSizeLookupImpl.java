/*
 * Wraps another GridLayoutManager span-size lookup and forwards every span query to it; after
 * clearDelegate drops that reference, each position reports a span of 1.
 */
package com.meizu.store.newhome.base;

import androidx.recyclerview.widget.GridLayoutManager;

public class SpanSizeLookupImpl extends GridLayoutManager.SpanSizeLookup{
    private GridLayoutManager.SpanSizeLookup delegate;

    public SpanSizeLookupImpl(GridLayoutManager.SpanSizeLookup delegate) {
        this.delegate = delegate;
    }

    public void clearDelegate(){
        delegate = null;
    }

    @Override
    public int getSpanSize(int position) {
        if(delegate == null){
            return 1;
        }
        return delegate.getSpanSize(position);
    }
}
