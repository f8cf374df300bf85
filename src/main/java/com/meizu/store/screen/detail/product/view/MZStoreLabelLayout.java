/*
 * Flow layout that places children left to right and wraps to a new row when the next child's
 * width plus margins would exceed the space inside the padding. onMeasure walks the children to
 * sum the widest row and the total row heights for its own size. onLayout rebuilds the row lists
 * held in fields, then positions each child row by row, applying horizontal and vertical gravity,
 * per-child vertical gravity inside its row, and right-to-left direction. Children that fall into
 * the eleventh row or later are removed during layout. addLabel inflates a text label and adds it
 * with one shared set of item params.
 */
package com.meizu.store.screen.detail.product.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.store.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MZStoreLabelLayout extends ViewGroup {

    /**
     * Defaults to start (left before ICS) plus top; setGravity fills in missing axes in the same
     * way.
     */
    private int gravity = ((isIcsOrLater() ? Gravity.START : Gravity.LEFT)) | Gravity.TOP;
    /**
     * Scratch row that onLayout reassigns both while grouping children and while placing each row.
     */
    private List<View> currentRow = new ArrayList<View>();
    /**
     * Parallel to rowHeights and rowOffsets by index; all three are cleared and rebuilt on each
     * onLayout.
     */
    private final List<List<View>> rows = new ArrayList<List<View>>();
    private final List<Integer> rowHeights = new ArrayList<Integer>();
    /**
     * Left x of each row's first child, including left padding and the row's share of
     * horizontal-gravity free space.
     */
    private final List<Integer> rowOffsets = new ArrayList<Integer>();
    private Context context;

    /**
     * The same object is passed for every label added through addLabel, so changing its fields
     * affects all of those labels.
     */
    private LayoutParams itemLayoutParams;

    public MZStoreLabelLayout(Context context) {
        this(context, null);
    }

    public MZStoreLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZStoreLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The line margin becomes each label's bottom margin and the item margin its end margin.
        itemLayoutParams = createItemLayoutParams(getResources().getDimensionPixelOffset(R.dimen.detail_services_label_layout_line_margin),
                getResources().getDimensionPixelOffset(R.dimen.detail_services_label_layout_item_margin));
    }

    private LayoutParams createItemLayoutParams(int lineMargin, int itemMargin) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, lineMargin);
        layoutParams.setMarginEnd(itemMargin);
        // BOTTOM aligns a label with the bottom of its row when a row has children of different
        // heights.
        layoutParams.gravity = Gravity.BOTTOM;
        return layoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size; setMeasuredDimension at the end replaces it with the flow-based
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int lineMaxWidth = 0;
        int lineSummaryWidth = 0;
        int lineSummaryHeight = 0;
        // The height total starts with the vertical padding, whereas the width total excludes
        // padding until the end.
        int summaryHeight = getPaddingTop() + getPaddingBottom();
        int summaryWidth = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            final boolean lastItem = i == count - 1;

            // A GONE last child still closes the open row, so that row's height is counted.
            if (child.getVisibility() == GONE) {
                if (lastItem) {
                    summaryWidth = Math.max(summaryWidth, lineSummaryWidth);
                    summaryHeight += lineSummaryHeight;
                }
                continue;
            }

            // The child is measured here and then again below with specs built from its own
            // params; the second measure sets the sizes that the row logic reads.
            measureChildWithMargins(child, widthMeasureSpec, lineSummaryWidth, heightMeasureSpec, summaryHeight);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // MATCH_PARENT children get exactly the inner width minus their margins, fixed widths
            // are exact, and WRAP_CONTENT gets at most the full inner width.
            int childWidthStretch = sizeWidth - getPaddingLeft() - getPaddingRight();
            int childWidth = childWidthStretch;
            int widthMode = MeasureSpec.AT_MOST;
            if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidth = childWidthStretch - lp.leftMargin - lp.rightMargin;
                widthMode = MeasureSpec.EXACTLY;
            } else if (lp.width >= 0) {
                childWidth = lp.width;
                widthMode = MeasureSpec.EXACTLY;
            }

            // A fixed height is exact; under an UNSPECIFIED parent the child is unspecified, and
            // otherwise it gets at most the parent's height.
            int childHeight = sizeHeight;
            int heightMode = MeasureSpec.AT_MOST;
            if (lp.height >= 0) {
                childHeight = lp.height;
                heightMode = MeasureSpec.EXACTLY;
            } else if (modeHeight == MeasureSpec.UNSPECIFIED) {
                childHeight = 0;
                heightMode = MeasureSpec.UNSPECIFIED;
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, widthMode), MeasureSpec.makeMeasureSpec(childHeight, heightMode));
            int childStretchWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            lineSummaryWidth = lineSummaryWidth + childStretchWidth;
            // Example: with an inner width of 300 and a row already holding 120 + 100, a 110-wide
            // child makes 330, so summaryWidth records 220, a new row starts at 110, and the
            // previous row's height is added.
            if (lineSummaryWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                summaryWidth = Math.max(summaryWidth, lineSummaryWidth - childStretchWidth);
                lineSummaryWidth = childStretchWidth;
                summaryHeight += lineSummaryHeight;
                lineSummaryHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                lineSummaryHeight = Math.max(lineSummaryHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // The last child closes the open row, which is otherwise only counted when a wrap
            // occurs.
            if (lastItem) {
                summaryWidth = Math.max(summaryWidth, lineSummaryWidth);
                summaryHeight += lineSummaryHeight;
            }
        }
        // lineMaxWidth starts at 0, so this is the widest row plus the horizontal padding.
        lineMaxWidth += summaryWidth + getPaddingLeft() + getPaddingRight();
        int finalWidthSize;
        // An EXACTLY spec is used as given; for AT_MOST and UNSPECIFIED the computed content size
        // is used directly.
        if (modeWidth == MeasureSpec.EXACTLY) {
            finalWidthSize = sizeWidth;
        } else {
            finalWidthSize = lineMaxWidth;
        }
        int finalHeightSize;
        if (modeHeight == MeasureSpec.EXACTLY) {
            finalHeightSize = sizeHeight;
        } else {
            finalHeightSize = summaryHeight;
        }
        setMeasuredDimension(finalWidthSize, finalHeightSize);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared so each pass regroups the current children from scratch.
        rows.clear();
        rowHeights.clear();
        rowOffsets.clear();
        int width = getWidth();
        int height = getHeight();

        int currentViewGroupWidth = width - getPaddingLeft() - getPaddingRight();
        int contentLengthOffset = getPaddingTop();
        currentRow.clear();

        // Share of a row's leftover width placed before its first child. START and END reach the
        // LEFT and RIGHT cases because the mask drops the relative bit. Example: inner width 300,
        // row content 220, centred gives 80 × 0.5 = 40 plus the left padding.
        float childrenFreeSpaceRatio;
        switch ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)) {
            case Gravity.CENTER_HORIZONTAL:
                childrenFreeSpaceRatio = 0.5f; break;
            case Gravity.RIGHT:
                childrenFreeSpaceRatio = 1f; break;
            case Gravity.LEFT:
            default:
                childrenFreeSpaceRatio = 0; break;
        }
        int childrenTotalLength = 0;
        int maxRowChildHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            int childMScrollLengthWithMargins = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childMCrossLengthWithMargins = child.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;

            // Break the line
            if (childrenTotalLength + childMScrollLengthWithMargins > currentViewGroupWidth) {
                rowHeights.add(maxRowChildHeight);
                rows.add(currentRow);
                rowOffsets.add((int) ((currentViewGroupWidth - childrenTotalLength) * childrenFreeSpaceRatio) + getPaddingLeft());
                contentLengthOffset += maxRowChildHeight;
                currentRow = new ArrayList<View>();
                childrenTotalLength = 0;
                maxRowChildHeight = 0;
            }
            childrenTotalLength += childMScrollLengthWithMargins;
            maxRowChildHeight = Math.max(maxRowChildHeight, childMCrossLengthWithMargins);
            currentRow.add(child);
        }

        // Closes the final row; at least one row is always recorded, even with no visible
        // children.
        rowHeights.add(maxRowChildHeight);
        rows.add(currentRow);
        rowOffsets.add((int) ((currentViewGroupWidth - childrenTotalLength) * childrenFreeSpaceRatio) + getPaddingLeft());
        contentLengthOffset += maxRowChildHeight;

        // vertical gravity offset of the whole content
        switch ((gravity & Gravity.VERTICAL_GRAVITY_MASK)) {
            case Gravity.CENTER_VERTICAL:
                contentLengthOffset = (height - contentLengthOffset) / 2; break;
            case Gravity.BOTTOM:
                contentLengthOffset = height - contentLengthOffset; break;
            case Gravity.TOP:
            default:
                contentLengthOffset = 0; break;
        }

        int rowsSize = rows.size();
        // top of the current row
        int crossLengthOffset = getPaddingTop();
        // In RTL each row starts from getWidth() and children are placed leftward, so rowOffsets
        // is not used in that direction.
        boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < rowsSize; i++) {
            int rowHeight = rowHeights.get(i);
            currentRow = rows.get(i);
            int scrollLengthOffset = rowOffsets.get(i);
            int currentRowChildCount = currentRow.size();
            // Recomputed as this row's own width, which is used below to size MATCH_PARENT-height
            // children.
            childrenTotalLength = 0;
            for (View rowChild : currentRow) {
                LayoutParams rowLp = (LayoutParams) rowChild.getLayoutParams();
                childrenTotalLength += rowChild.getMeasuredWidth() + rowLp.leftMargin + rowLp.rightMargin;
            }
            if (isRtl) {
                scrollLengthOffset = getWidth();
            }
            for (int j = 0; j < currentRowChildCount; j++) {
                View child = currentRow.get(j);

                // only the first 10 rows are kept
                if (i >= 10) {
                    // Removing changes the view's child list, but the rows were captured
                    // beforehand, so iteration continues over the saved views.
                    removeView(child);
                    continue;
                }

                if (child.getVisibility() == View.GONE) continue;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // Children with MATCH_PARENT height are re-measured to fill the row height minus
                // their vertical margins; their width is exact for MATCH_PARENT (row width) or a
                // fixed size, and at most the row width otherwise.
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int childWidth;
                    int childWidthMode;

                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        childWidth = childrenTotalLength;
                        childWidthMode = MeasureSpec.EXACTLY;
                    } else if (lp.width >= 0) {
                        childWidth = lp.width;
                        childWidthMode = MeasureSpec.EXACTLY;
                    } else {
                        childWidth = childrenTotalLength;
                        childWidthMode = MeasureSpec.AT_MOST;
                    }

                    int childHeight = rowHeight - lp.topMargin - lp.bottomMargin;

                    int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, childWidthMode);
                    int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                    child.measure(childWidthSpec, childHeightSpec);
                }

                int childMainViewWidth = child.getMeasuredWidth();
                int childMainViewHeight = child.getMeasuredHeight();

                // vertical alignment of the child inside its row
                int gravity = lp.gravity;
                int desiredCrossOffset = 0;
                if (Gravity.isVertical(gravity)) {
                    // Matches the exact value only, so combined values such as BOTTOM|START, or
                    // the default -1, hit no case and the child sits at the row top. Example for
                    // BOTTOM: row height 40, child 20, bottom margin 6 gives an offset of 14.
                    switch (gravity) {
                        case Gravity.CENTER_VERTICAL:
                        case Gravity.CENTER:
                            desiredCrossOffset = (rowHeight - childMainViewHeight - lp.topMargin - lp.bottomMargin) / 2;
                            break;
                        case Gravity.BOTTOM:
                            desiredCrossOffset = rowHeight - childMainViewHeight - lp.topMargin - lp.bottomMargin;
                            break;
                        case Gravity.TOP:
                            break;
                    }
                }

                if (!isRtl) {
                    // The child's left edge is the running offset plus its left margin; the offset
                    // then advances by the width and both margins.
                    child.layout(scrollLengthOffset + lp.leftMargin,
                            crossLengthOffset + lp.topMargin + desiredCrossOffset + contentLengthOffset,
                            scrollLengthOffset + childMainViewWidth + lp.leftMargin,
                            crossLengthOffset + childMainViewHeight + lp.topMargin + desiredCrossOffset + contentLengthOffset);
                    scrollLengthOffset += childMainViewWidth + lp.leftMargin + lp.rightMargin;
                } else {
                    // The child's right edge sits at the running offset, which then moves left by
                    // the width plus the start and end margins.
                    child.layout(scrollLengthOffset - childMainViewWidth,
                            crossLengthOffset + lp.topMargin + desiredCrossOffset + contentLengthOffset,
                            scrollLengthOffset,
                            crossLengthOffset + childMainViewHeight + lp.topMargin + desiredCrossOffset + contentLengthOffset);
                    scrollLengthOffset -= childMainViewWidth + lp.getMarginEnd() + lp.getMarginStart();
                }
            }
            // Rows from the eleventh on add no height, matching the removal of their children
            // above.
            if (i < 10) crossLengthOffset += rowHeight;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params fill the parent in both directions, so a child added without params is
        // measured with MATCH_PARENT.
        return createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return convertLayoutParams(params);
    }

    protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams params) {
        // Copies width and height from the foreign params; gravity stays at -1.
        return new LayoutParams(params);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Acts only on a change, filling a missing horizontal part with START (LEFT before ICS) and a
     * missing vertical part with TOP, then requests layout. Example: BOTTOM becomes BOTTOM|START.
     * The comparison happens before filling, so passing BOTTOM while the current value is
     * BOTTOM|START still triggers a relayout.
     */
    @SuppressLint("RtlHardcoded")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= (isIcsOrLater() ? Gravity.START : Gravity.LEFT);
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.gravity = gravity;
            requestLayout();
        }
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * The index is passed straight to addView, and every label shares itemLayoutParams.
     */
    public void addLabel(String label, int index) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.service_support_item_layout, this, false);
        tv.setText(label);
        addView(tv, index, itemLayoutParams);
    }

    @SuppressLint("ObsoleteSdkInt")
    private static boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * -1 means the child has no own gravity; in onLayout it matches no case and the child sits
         * at the top of its row.
         */
        public int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
