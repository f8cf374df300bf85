package com.meizu.store.net.response.points

/**
 * equals and hashCode are overridden, so copies differing only in points, continuous or
 * yesterdaySigned compare equal.
 */
data class MinePointsData(
    var yesterdaySigned: Boolean = false,
    var todaySigned: Boolean = false,
    var points: Short = 0,
    var continuous: Int = 0,
    var mTotalPoints: Long = 0,
) {

    /**
     * Leaves yesterdaySigned false and points 0.
     */
    constructor(todaySigned: Boolean, continuous: Int, mTotalPoints: Long) : this(false, false, 0, 0, 0) {
        this.todaySigned = todaySigned
        this.continuous = continuous
        this.mTotalPoints = mTotalPoints
    }

    // Only today's sign-in state and the total points decide equality
    override fun equals(other: Any?): Boolean {
        // A null or non-MinePointsData argument yields false.
        return (other as? MinePointsData)?.let {
            todaySigned == it.todaySigned && mTotalPoints == it.mTotalPoints
        } ?: false
    }

    // Built from the same fields as equals so equal objects share a hash code
    override fun hashCode(): Int {
        var result = todaySigned.hashCode()
        result = 31 * result + mTotalPoints.hashCode()
        return result
    }
}
