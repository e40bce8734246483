/*
 * Models one reward task and turns its bonus tiers into localized display text. The threshold and
 * points text come from the tiers, each value shortened by groupThresholdValue. taskTypeMap then
 * feeds that text into string resources through the global application context. The map and its
 * strings are rebuilt on every read, and as computed properties they are not written into the
 * parcel.
 */
package io.garvotix.exchange.dashboard.pointsystem.entity

import android.os.Parcelable
import com.ascendex.exchange.R
import io.garvotix.library.core.BaseCoreApplication
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize

/**
 * Display text comes from taskTypeMap keyed by taskType, which needs the application context.
 */
@Parcelize
data class RewardTaskList(
    val id: String,
    val taskType: String,
    val status: String,
    val pointBonusItems: List<PointBonusItems>?,
    val startTime: BigDecimal,
    val endTime: BigDecimal,
    val userStats: UserStats?,
    val isCompleted: Boolean
) : Parcelable {

    // Values of 1000 and above are shown in thousands with a "K" suffix
    private fun groupThresholdValue(value: BigDecimal): String {
        // Dividing by 1000 always gives an exact result, so divide needs no scale.
        // stripTrailingZeros followed by toPlainString turns 2500 into "2.5K" and 10000 into "10K"
        // rather than an exponent form.
        return if (value >= "1000".toBigDecimal()) {
            "${value.divide("1000".toBigDecimal()).stripTrailingZeros().toPlainString()}K"
        } else {
            // Values below 1000 keep their own scale, so 500 shows as "500" and 500.00 shows as
            // "500.00".
            value.toString()
        }
    }

    /**
     * Builds the thresholds of all tiers as one display string, which goes into the deposit, trade
     * and accumulated task strings.
     */
    private val threshold: String
        get() {
            // A null or empty tier list yields an empty string, so the formatted resources still
            // receive an argument.
            return if (pointBonusItems.isNullOrEmpty()) {
                ""
            } else if (pointBonusItems.size == 1) {
                groupThresholdValue(pointBonusItems[0].threshold)
            } else {
                // joinToString separates values with commas, and the replace turns each comma into
                // a slash, so tiers of 1000 and 5000 read as 1K and 5K divided by a slash.
                pointBonusItems.joinToString {
                    groupThresholdValue(it.threshold)
                }.replace(",", "/")
            }
        }

    /**
     * Unlike threshold, several tiers also get the localized points name appended after a space,
     * while a single tier gives the bare number.
     */
    private val points: String
        get() {
            return if (pointBonusItems.isNullOrEmpty()) {
                ""
            } else if (pointBonusItems.size == 1) {
                groupThresholdValue(pointBonusItems[0].points)
            } else {
                "${
                    pointBonusItems.joinToString { groupThresholdValue(it.points) }.replace(",", "/")
                } ${BaseCoreApplication.appContext.getString(R.string.home_points_name)}"
            }
        }

    /**
     * Maps each listed taskType to a pair of title and description, and a type not listed has no
     * entry. Only the deposit, trade and accumulated entries use the tier text. The spot and
     * futures trade entries put a dollar sign before the threshold, for example "$1K".
     */
    val taskTypeMap: Map<String, Pair<String, String>>
        get() {
            return mapOf(
                "KYC1" to Pair(BaseCoreApplication.appContext.getString(R.string.welfare_task_1_title), BaseCoreApplication.appContext.getString(R.string.welfare_task_1_desc)),
                "KYC3" to Pair(BaseCoreApplication.appContext.getString(R.string.welfare_task_2_title), BaseCoreApplication.appContext.getString(R.string.welfare_task_2_desc)),
                "DAILY_SIGN_IN" to Pair(BaseCoreApplication.appContext.getString(R.string.welfare_task_3_title), BaseCoreApplication.appContext.getString(R.string.welfare_task_3_desc)),
                "DAILY_INVITE" to Pair(BaseCoreApplication.appContext.getString(R.string.welfare_task_4_title), BaseCoreApplication.appContext.getString(R.string.welfare_task_4_desc)),
                "DAILY_DEPOSIT" to Pair(
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_5_title, threshold),
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_5_desc, threshold)
                ),
                "DAILY_SPOT_TRADE" to Pair(
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_6_title, "\$$threshold"),
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_6_desc, "\$$threshold")
                ),
                "DAILY_FUTURES_TRADE" to Pair(
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_7_title, "\$$threshold"),
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_7_desc, "\$$threshold")
                ),
                "ACCUMULATED_SIGN_IN" to Pair(
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_8_title),
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_8_desc, threshold, points)
                ),
                "ACCUMULATED_INVITE" to Pair(
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_9_title),
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_9_desc, threshold, points)
                ),
                "ACCUMULATED_SPOT_TRADE" to Pair(
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_10_title),
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_10_desc, threshold, points)
                ),
                "ACCUMULATED_FUTURES_TRADE" to Pair(
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_11_title),
                    BaseCoreApplication.appContext.getString(R.string.welfare_task_11_desc, threshold, points)
                )
            )
        }
}
