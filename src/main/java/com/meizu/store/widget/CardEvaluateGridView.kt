/*
 * Lays out review images in rows of three equal columns and serves as its own GridImageAdapter.
 * getGridBounds gives each image's cell and measureHeight the height for the rows used.
 * computeImageBounds shifts a drawn rect to the same cell, and getGridIndexAt maps a touched
 * column and row back to an image index, so all four must keep one layout. One image fills a
 * square as tall as the view, two share the first row, four form a two-by-two block in the left
 * columns, and other counts fill rows left to right.
 */
package com.meizu.store.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.meizu.store.widget.grid.GridImageAdapter
import com.meizu.store.widget.grid.GridImageView

@SuppressLint("CustomViewStyleable")
class CardEvaluateGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridImageView(
    context,
    attrs
), GridImageAdapter {
    /**
     * Reused for every getGridBounds result, so callers must copy a returned rect before asking
     * for the next cell.
     */
    private val tempRect = Rect()
    /**
     * Ignores count; 540 is also the width requested in resolveImageUrl.
     */
    override fun getTargetSize(count: Int): Int {
        return 540
    }


    override fun measureHeight(
        gridWidth: Int,
        gridHeight: Int,
        gridMargin: Int,
        count: Int
    ): Int {
        // Counts up to 3 (including 0) give one row, 4 to 6 give two rows plus one margin, and
        // more give three rows plus two margins; e.g. gridHeight 320 and margin 20 with five
        // images give 660.
        return if (count == 1) {
            gridHeight
        } else if (count <= 3) {
            gridHeight
        } else if (count <= 6) {
            gridHeight * 2 + gridMargin
        } else {
            gridHeight * 3 + gridMargin * 2
        }
    }

    override fun getGridBounds(
        viewWidth: Int,
        viewHeight: Int,
        gridRatio: Float,
        gridMargin: Int,
        gridIndex: Int,
        count: Int
    ): Rect {
        // A single image is a square whose side is the view height, anchored at the left.
        if (count == 1) {
            tempRect.set(0, 0, viewHeight, viewHeight)
            return tempRect
        } else if (count == 2) {
            // Cell width is a third of the width left after two margins, and height divides the
            // truncated width by gridRatio; e.g. viewWidth 1000, margin 20 and ratio 1 give 320 by
            // 320 cells.
            val gridWidth = (viewWidth - gridMargin * 2f) / 3
            val gridHeight = (gridWidth.toInt() / gridRatio).toInt()
            if (gridIndex == 0) {
                tempRect.set(0, 0, gridWidth.toInt(), gridHeight)
            } else {
                // The second cell starts one cell and one margin in, spanning 340 to 660 in the
                // example.
                tempRect.set(
                    gridWidth.toInt() + gridMargin,
                    0,
                    gridWidth.toInt() * 2 + gridMargin,
                    gridHeight
                )
            }
            return tempRect
        } else {
            if (count != 4) {
                val gridWidth = (viewWidth - gridMargin * 2f) / 3
                val gridHeight = (gridWidth.toInt() / gridRatio).toInt()
                when (gridIndex) {
                    0 -> tempRect.set(
                        0,
                        0,
                        gridWidth.toInt(),
                        gridHeight
                    )

                    1 -> tempRect.set(
                        gridWidth.toInt() + gridMargin,
                        0,
                        gridWidth.toInt() * 2 + gridMargin,
                        gridHeight
                    )

                    // The right column is anchored to viewWidth, so rounding leftovers fall into
                    // the gap before it: 680 to 1000.
                    2 -> tempRect.set(
                        viewWidth - gridWidth.toInt(),
                        0,
                        viewWidth,
                        gridHeight
                    )

                    // The second row starts one cell and one margin down, 340 to 660 in the
                    // example.
                    3 -> tempRect.set(
                        0,
                        gridHeight + gridMargin,
                        gridWidth.toInt(),
                        gridHeight * 2 + gridMargin
                    )

                    4 -> tempRect.set(
                        gridWidth.toInt() + gridMargin,
                        gridHeight + gridMargin,
                        gridWidth.toInt() * 2 + gridMargin,
                        gridHeight * 2 + gridMargin
                    )

                    5 -> tempRect.set(
                        viewWidth - gridWidth.toInt(),
                        gridHeight + gridMargin,
                        viewWidth,
                        gridHeight * 2 + gridMargin
                    )

                    // The third row is anchored to the bottom of the view; with the height from
                    // measureHeight (3 × 320 + 40 = 1000) it spans 680 to 1000.
                    6 -> tempRect.set(
                        0,
                        viewHeight - gridHeight,
                        gridWidth.toInt(),
                        viewHeight
                    )

                    7 -> tempRect.set(
                        gridWidth.toInt() + gridMargin,
                        viewHeight - gridHeight,
                        gridWidth.toInt() * 2 + gridMargin,
                        viewHeight
                    )

                    else -> tempRect.set(
                        viewWidth - gridWidth.toInt(),
                        viewHeight - gridHeight,
                        viewWidth,
                        viewHeight
                    )
                }
            } else {
                // Four images form a two-by-two block in the first two columns, leaving the third
                // column empty.
                val gridWidth = (viewWidth - gridMargin * 2f) / 3
                val gridHeight = (gridWidth.toInt() / gridRatio).toInt()
                when (gridIndex) {
                    0 -> tempRect.set(0, 0, gridWidth.toInt(), gridHeight)
                    1 -> tempRect.set(
                        gridWidth.toInt() + gridMargin,
                        0,
                        gridWidth.toInt() * 2 + gridMargin,
                        gridHeight
                    )

                    2 -> tempRect.set(
                        0,
                        gridHeight + gridMargin,
                        gridWidth.toInt(),
                        gridHeight * 2 + gridMargin
                    )

                    else -> tempRect.set(
                        gridWidth.toInt() + gridMargin,
                        gridHeight + gridMargin,
                        gridWidth.toInt() * 2 + gridMargin,
                        gridHeight * 2 + gridMargin
                    )
                }
            }
            return tempRect
        }
    }

    /**
     * Integer form of the cell width: (1000 − 2 × 20) / 3 = 320.
     */
    override fun getGridWidth(count: Int, width: Int, gridMargin: Int): Int {
        return (width - gridMargin * 2) / 3
    }

    /**
     * Moves rect by its cell's top-left corner minus the clip offsets, following the same cells as
     * getGridBounds.
     */
    override fun computeImageBounds(
        rect: Rect, clipLeft: Int, clipTop: Int,
        viewWidth: Int, viewHeight: Int,
        gridWidth: Int, gridHeight: Int,
        gridMargin: Int, index: Int, count: Int
    ) {
        if (count == 1) {
            rect.offset(-clipLeft, -clipTop)
        } else if (count == 2) {
            when (index) {
                0 -> rect.offset(
                    -clipLeft, -clipTop
                )

                else -> rect.offset(
                    viewWidth / 2 - gridWidth / 2 - clipLeft,
                    -clipTop
                )
            }
        } else {
            if (count != 4) {
                when (index) {
                    0 -> rect.offset(
                        -clipLeft, -clipTop
                    )

                    // viewWidth/2 − gridWidth/2 equals gridWidth + gridMargin when viewWidth is
                    // three cells plus two margins: 500 − 160 = 340 in the example.
                    1 -> rect.offset(
                        viewWidth / 2 - gridWidth / 2 - clipLeft,
                        -clipTop
                    )

                    // The right column offset matches the cell anchored to viewWidth: 1000 − 320 =
                    // 680.
                    2 -> rect.offset(
                        viewWidth - gridWidth - clipLeft,
                        -clipTop
                    )

                    3 -> rect.offset(
                        -clipLeft,
                        gridHeight + gridMargin - clipTop
                    )

                    4 -> rect.offset(
                        viewWidth / 2 - gridWidth / 2 - clipLeft,
                        gridHeight + gridMargin - clipTop
                    )

                    5 -> rect.offset(
                        viewWidth - gridWidth - clipLeft,
                        gridHeight + gridMargin - clipTop
                    )

                    // Third-row offsets count from the bottom, as in getGridBounds.
                    6 -> rect.offset(
                        -clipLeft,
                        viewHeight - gridHeight - clipTop
                    )

                    7 -> rect.offset(
                        viewWidth / 2 - gridWidth / 2 - clipLeft,
                        viewHeight - gridHeight - clipTop
                    )

                    else -> rect.offset(
                        viewWidth - gridWidth - clipLeft,
                        viewHeight - gridHeight - clipTop
                    )
                }
            } else {
                // In the two-by-two layout, indices 2 and 3 sit in the second row of the first two
                // columns.
                when (index) {
                    0 -> rect.offset(
                        -clipLeft, -clipTop
                    )

                    1 -> rect.offset(
                        viewWidth / 2 - gridWidth / 2 - clipLeft,
                        -clipTop
                    )

                    2 -> rect.offset(
                        -clipLeft,
                        gridHeight + gridMargin - clipTop
                    )

                    else -> rect.offset(
                        viewWidth / 2 - gridWidth / 2 - clipLeft,
                        gridHeight + gridMargin - clipTop
                    )
                }
            }
        }
    }

    /**
     * Turns a column and row into an image index, row-major over three columns, or -1 where no
     * image is drawn.
     */
    override fun getGridIndexAt(
        count: Int,
        horizontalCount: Int,
        verticalCount: Int
    ): Int {
        return if (count == 1) {
            // With one image, every position maps to index 0.
            0
        } else if (count == 2) {
            // With two images, only columns 0 and 1 of the first row hit; column 2 gives 2 and so
            // -1.
            val index = horizontalCount + verticalCount * 3
            if (index == 0 || index == 1) {
                index
            } else {
                -1
            }
        } else {
            if (count != 4) {
                val index = horizontalCount + verticalCount * 3
                // Positions past the last image miss: with five images, column 2 of row 1 gives 5
                // > 4, so -1.
                if (index > count - 1) {
                    -1
                } else {
                    index
                }
            } else {
                // Two-by-two: column 2 (index 2 or 5) and anything below the second row return -1.
                val index = horizontalCount + verticalCount * 3
                if (index == 0 || index == 1) {
                    index
                } else if (index == 3 || index == 4) {
                    // 3、4 对应的是 2、3，将后面的按1位移进行映射
                    index - 1
                } else {
                    -1
                }
            }
        }
    }

    override fun resolveImageUrl(path: String): String {
        // Paths not starting with http get "https:" prepended; both forms get a query asking for a
        // resize to width 540 and webp format.
        return if (!path.startsWith("http")) {
            "https:$path?x-oss-process=image/resize,w_${getTargetSize(0)}/format,webp"
        } else "$path?x-oss-process=image/resize,w_${
            getTargetSize(
                0
            )
        }/format,webp"
    }

    override fun getGridImageAdapter(): GridImageAdapter {
        // The view supplies its own layout rules to GridImageView.
        return this
    }

    override fun getMaxGridCount(): Int {
        return 3
    }
}
