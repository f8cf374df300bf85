package com.meizu.store.net.response.points

import androidx.annotation.Keep

/**
 * Result of a daily sign-in: days signed in a row and the points now held.
 */
@Keep
data class PointsSignData(
    val continuous: Int = 0,
    val totalPoints: Long = 0,
)
