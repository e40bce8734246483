/*
 * Opens ActivityBuySellConvert from any Context. It packs the trade type, the two asset codes and
 * the optional default type and amount into intent extras under fixed string keys.
 */
package io.garvotix.exchange.dashboard.buysell

import android.content.Context
import android.content.Intent
import io.garvotix.exchange.dashboard.entity.QuickTradeType

object BuySellConvertNavigator {

    fun launch(
        activity: Context,
        quickTradeType: QuickTradeType,
        buyAsset: String?,
        payAsset: String? = "",
        defType: String? = null,
        defAmount: String? = null,
    ) {
        val intent = Intent(activity, ActivityBuySellConvert::class.java).apply {
            putExtra("quickTrade", quickTradeType)
            putExtra("buyAsset", buyAsset)
            // payAsset defaults to an empty string, not null, so callers that omit it still send
            // an empty extra under this key.
            putExtra("payAsset", payAsset)
            putExtra("defType", defType)
            putExtra("defAmount", defAmount)
        }
        activity.startActivity(intent)
    }
}
