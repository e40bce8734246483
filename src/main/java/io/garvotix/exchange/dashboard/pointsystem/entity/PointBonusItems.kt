/*
 * Pairs a numeric threshold with the points it awards, parcelable so Android components can pass
 * it along.
 */
package io.garvotix.exchange.dashboard.pointsystem.entity

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointBonusItems(
    val threshold: BigDecimal,
    val points: BigDecimal
) : Parcelable
