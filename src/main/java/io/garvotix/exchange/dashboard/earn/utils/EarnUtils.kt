/*
 * Holds earn reward and amount data as nested classes of EarnUtils, so it can be passed between
 * Android components.
 */
package io.garvotix.exchange.dashboard.earn.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

class EarnUtils {
    data class PrincipalReward(
            val dailyRewards: String,
            val totalRewards: String,
            val dailyTotal: String
    ): Serializable

    /**
     * Every field defaults to "0", so a bare KavaUsdxAmountEntity() is a valid all-zero amount.
     */
    @Parcelize
    data class KavaUsdxAmountEntity(
            val kavaAmount: String = "0",
            val kavaAmountValue: String = "0",
            val usdxAmount: String = "0",
            val usdxAmountValue: String = "0"
    ): Parcelable

}
