/*
 * Reserves gaps around, and paints divider strips for, the grid items of two sections in a points
 * list: exchange items and recommend items. The constructor scans the adapter data once to find
 * where each section starts. getItemOffsets and onDraw then each place an item by its distance
 * from that start, using the same spanCount, so the painted strips fall inside the reserved gaps.
 * Items of other types get default offsets and no dividers. The starts are computed only at
 * construction, so later changes to the held list do not move them.
 */
package com.meizu.store.screen.points;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.net.response.points.PointsAdapterData;
import com.meizu.store.net.response.points.PointsType;

import java.util.List;

public class PointsItemDecoration extends RecyclerView.ItemDecoration {
    private List<PointsAdapterData> adapterData;
    private Paint dividerPaint;
    // 分割线高度
    private int dividerHeight;
    // Grid列数
    private int spanCount;
    // 可兑换Grid开始坐标
    private int exchangeStartPosition;
    // 推荐Grid开始坐标
    private int recommendStartPosition;

    /**
     * Each section starts at the first item of its type in adapterData, or -1 when it has none.
     */
    public PointsItemDecoration(List<PointsAdapterData> adapterData, int spanCount, int dividerHeight, int dividerColor) {
        this.adapterData = adapterData;
        this.spanCount = spanCount;
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        exchangeStartPosition = -1;
        recommendStartPosition = -1;
        // Scanning from the end lets the last assignment win, and that is the lowest index:
        // exchange items at 3, 4 and 5 leave exchangeStartPosition at 3.
        for (int i = adapterData.size() - 1; i >= 0; i--) {
            PointsType type = getPointsType(adapterData.get(i));
            if (PointsType.POINTS_EXCHANGE_VIEW == type) {
                exchangeStartPosition = i;
            } else if (PointsType.POINTS_RECOMMEND_VIEW == type) {
                recommendStartPosition = i;
            }
        }
    }

    /**
     * Returns the section start found at construction, or -1 when the data had no exchange item.
     */
    public int getExchangeSectionStart() {
        return exchangeStartPosition;
    }

    /**
     * Returns the recommend section start found at construction, or -1 when there was none.
     */
    public int getRecommendSectionStart() {
        return recommendStartPosition;
    }

    /**
     * columnCount is the column count and must be nonzero, since it is used as a modulo divisor.
     */
    private void drawDividers(Canvas c, RecyclerView parent, int columnCount) {
        if (adapterData == null || c == null || parent == null) {
            return;
        }

        // Only children currently laid out are visited. A child is skipped when its adapter
        // position is -1, when its data has no type, or when its type has no section start.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            final int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            PointsType type = getPointsType(adapterData.get(position));
            if (type == null) {
                continue;
            }
            int start = -1;
            if (PointsType.POINTS_EXCHANGE_VIEW == type) {
                start = exchangeStartPosition;
            } else if (PointsType.POINTS_RECOMMEND_VIEW == type) {
                start = recommendStartPosition;
            }
            // Each item that passes this check gets a strip dividerHeight tall under it, which
            // fills the bottom offset reserved in applyItemOffsets.
            if (start < 0) {
                continue;
            }

            // 水平线
            c.drawRect(child.getLeft(),
                    child.getBottom(),
                    child.getRight(),
                    child.getBottom() + dividerHeight,
                    dividerPaint
            );

            // Example: start 3 and columnCount 2 give remainder 0 at positions 3, 5 and 7. Those items draw
            // the half-width vertical strip on their right. The others draw it on their left. With
            // dividerHeight 10, the strip is 5 wide.
            boolean isRightEdge = ((position - start) % columnCount == 0);

            // 垂直线
            c.drawRect(
                    isRightEdge ? child.getRight() : child.getLeft() - (dividerHeight >> 1),
                    child.getTop(),
                    isRightEdge ? child.getRight() + (dividerHeight >> 1) : child.getLeft(),
                    child.getBottom() + dividerHeight,
                    dividerPaint
            );
        }
    }

    private PointsType getPointsType(PointsAdapterData adapterData) {
        if (adapterData == null) {
            return null;
        }
        return adapterData.getType();
    }

    private void applyItemOffsets(Rect outRect, int start, int position, int columnCount, int size) {
        if (start < 0 || outRect == null){
            return;
        }
        // This uses the same remainder test as drawDividers, and columnCount must be nonzero here
        // too. With columnCount 2 and size 10, offsets 0, 2 and 4 from the section start get a
        // 5-pixel gap on the right and the others get 5 on the left. The bottom always gets the
        // full size.
        boolean isLeftEdge = (position - start) % columnCount == 0;
        // to set itemView的offset
        outRect.bottom = size;
        // item隔开>>1    如果isLeftEdge==true 设置右边隔开，否则设置左边隔开
        if (isLeftEdge) {
            outRect.right = size >> 1;
        } else {
            outRect.left = size >> 1;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (adapterData == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        // A view without an adapter position returns early and its outRect is left as passed in.
        final int position = parent.getChildAdapterPosition(view);
        if (position < 0){
            return;
        }

        PointsType type = getPointsType(adapterData.get(position));
        if (type == null) {
            super.getItemOffsets(outRect,view,parent,state);
            return;
        }
        int start = -1;
        if (PointsType.POINTS_EXCHANGE_VIEW == type) {
            start = exchangeStartPosition;
        } else if (PointsType.POINTS_RECOMMEND_VIEW == type) {
            start = recommendStartPosition;
        }
        // Only exchange and recommend items whose section start was found get custom offsets. Any
        // other type falls through to super.
        if (start >= 0) {
            applyItemOffsets(outRect, start, position, spanCount, dividerHeight);
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers are painted in onDraw, beneath the item views, with the same spanCount the
        // offsets use.
        super.onDraw(c, parent, state);

        drawDividers(c, parent, spanCount);
    }
}
