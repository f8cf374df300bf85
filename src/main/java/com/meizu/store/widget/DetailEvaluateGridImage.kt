/*
 * Lays out up to nine review images in a three-column grid and answers the base GridImageView's
 * layout questions as its own GridImageAdapter. The view asks it for the measured height, the
 * bounds of each cell, image offsets, which image sits under a touched cell, and the URL to load,
 * and every answer depends on the image count. One image gets a single square cell and two fill
 * the top row's first two cells. Four form a two-by-two block in the left columns, and any other
 * count fills cells row by row.
 */
package com.meizu.store.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.meizu.store.R
import com.meizu.store.application.MApplication
import com.meizu.store.widget.grid.GridImageAdapter
import com.meizu.store.widget.grid.GridImageView

class DetailEvaluateGridImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridImageView(context, attrs), GridImageAdapter {
    /**
     * Reused by every getGridBounds call, so the Rect it returns is overwritten by the next call
     * and must be read or copied first.
     */
    private val gridRect = Rect()

    override fun getTargetSize(count: Int): Int {
        if (count == 1) return 1080
        return 540
    }

    /**
     * Rows follow the count: 2 or 3 images keep one row, 4 to 6 take two rows plus one margin, and
     * 7 or more take three rows plus two margins, so imageHeight 300, margin 10 and count 5 give
     * 610.
     */
    override fun measureHeight(width: Int, imageHeight: Int, margin: Int, count: Int): Int {
        var height = imageHeight
        when {
            count == 1 -> {
                height = width - margin
            }
            count > 3 -> {
                if (count <= 6) {
                    height = imageHeight * 2 + margin * 1
                } else {
                    height = imageHeight * 3 + margin * 2
                }
            }
        }
        return height
    }

    /**
     * Cells are a third of the width left after two margins, with height from imageRatio. For
     * width 1000, margin 20 and ratio 1, cells are 320 square and the columns start at 0, 340 and
     * 680, so the third column sits flush right; the third row likewise sits flush with the bottom
     * edge.
     */
    override fun getGridBounds(
        width: Int,
        height: Int,
        imageRatio: Float,
        margin: Int,
        index: Int,
        count: Int
    ): Rect {
        when(count) {
            // A single image is a square whose side is the height, not the width.
            1 -> gridRect.set(0, 0, height, height)
            2 -> {
                val imageWidth = ((width - margin * 2f) / 3).toInt()
                val imageHeight = (imageWidth / imageRatio).toInt()
                when(index) {
                    0 -> gridRect.set(0, 0, imageWidth, imageHeight)
                    else -> gridRect.set(imageWidth + margin, 0, imageWidth * 2 + margin, imageHeight)
                }
            }
            // Four images reuse the first two columns over two rows, leaving the third column
            // empty.
            4 -> {
                val imageWidth = ((width - margin * 2f) / 3).toInt()
                val imageHeight = (imageWidth / imageRatio).toInt()
                when(index) {
                    0 -> gridRect.set(0, 0, imageWidth, imageHeight)
                    1 -> gridRect.set(imageWidth + margin, 0, imageWidth * 2 + margin, imageHeight)
                    2 -> gridRect.set(0, imageHeight + margin, imageWidth, imageHeight * 2 + margin)
                    else -> gridRect.set(imageWidth + margin, imageHeight + margin, imageWidth * 2 + margin, imageHeight * 2 + margin)
                }
            }
            else -> {
                val imageWidth = ((width - margin * 2f) / 3).toInt()
                val imageHeight = (imageWidth / imageRatio).toInt()
                when(index) {
                    0 -> gridRect.set(0, 0, imageWidth, imageHeight)
                    1 -> gridRect.set(imageWidth + margin, 0, imageWidth * 2 + margin, imageHeight)
                    2 -> gridRect.set(width - imageWidth, 0, width, imageHeight)
                    3 -> gridRect.set(0, imageHeight + margin, imageWidth, imageHeight * 2 + margin)
                    4 -> gridRect.set(imageWidth + margin, imageHeight + margin, imageWidth * 2 + margin, imageHeight * 2 + margin)
                    5 -> gridRect.set(width - imageWidth, imageHeight + margin, width, imageHeight * 2 + margin)
                    6 -> gridRect.set(0, height - imageHeight, imageWidth, height)
                    7 -> gridRect.set(imageWidth + margin, height - imageHeight, imageWidth * 2 + margin, height)
                    else -> gridRect.set(width - imageWidth, height - imageHeight, width, height)
                }
            }
        }
        return gridRect
    }

    /**
     * For several images this is the integer cell width, (1000 - 40) / 3 = 320 for width 1000 and
     * margin 20; one image gets the margin plus the R.dimen.dp_67_5 pixel offset.
     */
    override fun getGridWidth(count: Int, width: Int, margin: Int): Int {
        if (count > 1) {
            return (width - margin * 2) / 3
        }
        return margin + MApplication.currentApplication().resources.getDimensionPixelOffset(R.dimen.dp_67_5)
    }

    /**
     * Rect.offset first moves dst back by displayWidth and displayHeight, then forward to the cell
     * corner: column two at width / 2 - spaces / 2, column three at width - spaces, row two at
     * height + margin, row three at viewHeight - height.
     */
    override fun computeImageBounds(
        dst: Rect,
        displayWidth: Int,
        displayHeight: Int,
        width: Int,
        viewHeight: Int,
        spaces: Int,
        height: Int,
        margin: Int,
        index: Int,
        count: Int
    ) {
        when(count) {
            2 -> {
                when(index){
                    0 -> dst.offset(-displayWidth, -displayHeight)
                    else -> dst.offset(width / 2 - spaces / 2 - displayWidth, -displayHeight)
                }
            }
            4 -> {
                when(index){
                    0 -> dst.offset(-displayWidth, -displayHeight)
                    1 -> dst.offset(width / 2 - spaces / 2 - displayWidth, -displayHeight)
                    2 -> dst.offset(-displayWidth, height + margin - displayHeight)
                    else -> dst.offset(width / 2 - spaces / 2 - displayWidth, height + margin - displayHeight)
                }
            }
            1 -> dst.offset(-displayWidth, -displayHeight)
            else -> {
                when(index) {
                    0 -> dst.offset(-displayWidth, -displayHeight)
                    1 -> dst.offset(width / 2 - spaces / 2 - displayWidth, -displayHeight)
                    2 -> dst.offset(width - spaces - displayWidth, -displayHeight)
                    3 -> dst.offset(-displayWidth, height + margin - displayHeight)
                    4 -> dst.offset(width / 2 - spaces / 2 - displayWidth, height + margin - displayHeight)
                    5 -> dst.offset(width - spaces - displayWidth, height + margin - displayHeight)
                    6 -> dst.offset(-displayWidth, viewHeight - height - displayHeight)
                    7 -> dst.offset(width / 2 - spaces / 2 - displayWidth, viewHeight - height - displayHeight)
                    else -> dst.offset(width - spaces - displayWidth, viewHeight - height - displayHeight)
                }
            }
        }
    }

    override fun getMaxGridCount(): Int {
        return 9
    }

    /**
     * Maps a touched column and row to an image index, or -1 for an empty cell. With four images,
     * cells 3 and 4 map to images 2 and 3; with five images, cell 6 is past the last index and
     * gives -1.
     */
    override fun getGridIndexAt(count: Int, horIndex: Int, verIndex: Int): Int {
        val index = horIndex + verIndex * 3
        val result = when(count) {
            1 -> 0
            2 -> when(index) {
                0, 1 -> index
                else -> -1
            }
            4 -> {
                when(index) {
                    0, 1 -> index
                    3, 4 -> index - 1
                    else -> -1
                }
            }
            else -> if (index > count - 1) -1 else index
        }
        return result
    }

    /**
     * Sources not starting with http get an https: prefix, and each URL gets an x-oss-process
     * query asking for a 540-wide WebP.
     */
    override fun resolveImageUrl(source: String): String {
        var url = source
        if (!source.startsWith("http")) {
            url = "https:$source?x-oss-process=image/resize,w_540/format,webp"
        }else{
            url = "$source?x-oss-process=image/resize,w_540/format,webp"
        }
        return url
    }

    override fun getGridImageAdapter(): GridImageAdapter {
        return this
    }

}
