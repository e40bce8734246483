/*
 * Tests nullable doubles for closeness within an inclusive tolerance; two nulls match, one null
 * never.
 */
package com.jallelor.sdk.animation

import kotlin.math.abs

internal fun Double?.isWithinTolerance(other: Double?, tolerance: Double): Boolean = when {
    (this == null || other == null) -> this == null && other == null
    else -> (abs(this - other) <= tolerance)
}
