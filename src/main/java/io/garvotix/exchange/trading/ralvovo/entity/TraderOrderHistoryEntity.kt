/*
 * Parcelable record of one closed trader position, with checks that read its side and margin mode.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcelable
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import kotlinx.parcelize.Parcelize

@Parcelize
data class TraderOrderHistoryEntity(
    val avgOpenPx: Double,
    val closeTime: Long,
    val leverage: Int,
    val openTime: Long,
    val pnlRate: Double,
    val side: String,
    val symbol: String,
    val positionId: String,
    val closePrice: Double,
    val pnl: Double,
    val collateral: Double,
    val position: Double,
    var marginType: String?
) : Parcelable {

    /**
     * Only the exact strings LONG and MultiL count as long; the match is case-sensitive.
     */
    fun isLong() =
        this.side == "LONG" || this.side == "MultiL"

    fun isIsolatedMode() = this.marginType == MarginType.ISOLATED.v
}
