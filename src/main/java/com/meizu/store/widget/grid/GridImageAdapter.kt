/*
 * Defines the layout strategy a GridImageView subclass supplies: how many cells to show, how a
 * source becomes a load URL, what size to load, and every geometry query the view makes when
 * measuring, drawing, hit-testing and reporting click bounds.
 */
package com.meizu.store.widget.grid

import android.graphics.Rect

interface GridImageAdapter {

    fun getMaxGridCount(): Int

    fun resolveImageUrl(source: String): String

    fun getTargetSize(imageCount: Int): Int

    fun getGridBounds(
        viewWidth: Int,
        viewHeight: Int,
        gridRatio: Float,
        gridMargin: Int,
        gridIndex: Int,
        imageCount: Int
    ): Rect

    fun getGridWidth(imageCount: Int, viewWidth: Int, gridMargin: Int): Int

    /**
     * GridImageView passes a Rect already sized to the scaled image and reads it back afterwards,
     * so implementations move it in place.
     */
    fun computeImageBounds(
        dstRect: Rect,
        offsetX: Int,
        offsetY: Int,
        viewWidth: Int,
        viewHeight: Int,
        gridWidth: Int,
        gridHeight: Int,
        gridMargin: Int,
        gridIndex: Int,
        imageCount: Int
    )

    fun getGridIndexAt(
        imageCount: Int,
        xPos: Int,
        yPos: Int
    ): Int

    fun measureHeight(
        gridWidth: Int,
        gridHeight: Int,
        gridMargin: Int,
        imageCount: Int
    ): Int
}
