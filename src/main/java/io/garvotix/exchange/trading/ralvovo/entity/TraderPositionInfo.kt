/*
 * Parcelable snapshot of a trader's open position in which every figure, including prices,
 * leverage and PnL, is held as a String, so callers must parse before doing arithmetic.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TraderPositionInfo(
    val avgOpenPx: String,
    val collateral: String,
    val estLiqPx: String,
    val leverage: String,
    val nickName: String,
    val pnlRate: String,
    val position: String,
    val positionId: String,
    val profilePic: String,
    val side: String,
    val stopLossPx: String,
    val symbol: String,
    val takeProfitPx: String,
    val traderId: String,
    val unrealizedPnl: String
) : Parcelable
