/*
 * Handles the two buttons on the buy-failed screen. Action 0 reopens buy/sell/convert in BUY mode
 * for the same asset, and any other action closes the activity.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.view.View
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.entity.QuickTradeType

class BuyFailedClickListener(
    private val fragment: BuyFailedFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        BuyFailedFragment.apply {
            when (action) {
                // The asset code is passed as null when previewInput or its asset is missing.
                0 -> ActivityBuySellConvert.launch(
                    fragment.requireActivity(),
                    QuickTradeType.BUY,
                    fragment.previewInput?.cryptoAsset?.assetCode,
                )
                else -> fragment.requireActivity().finish()
            }
        }
    }
}
