/*
 * Pairs a symbol with its maximum leverage, parcelable for passing between Android components.
 */
package io.garvotix.exchange.trading.ui.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardCollateralResponse(
    val symbol: String,
    val maxLeverage: Int
) : Parcelable
