/*
 * Holds a user's point totals as preformatted strings, parcelable so screens can pass them along.
 */
package io.garvotix.exchange.dashboard.pointsystem.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardPointsEntity(
    val availablePoint: String,
    val totalPoint: String,
    val gettingPointInMonth: String,
    val expiredPointInMonth: String
) : Parcelable
