/*
 * Supplies the screen column count from ScreenUtil as a lazy initializer.
 */
package com.meizu.store.screen.points

import util.ScreenUtil

internal object ColumnCountProvider : () -> Int {
    override fun invoke(): Int = ScreenUtil.columnCount()
}
