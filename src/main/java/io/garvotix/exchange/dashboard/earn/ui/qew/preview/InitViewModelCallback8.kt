/*
 * Finds the crypto asset whose code matches the opportunity's asset, ignoring case, and shows its
 * price in tvPrice as "1 CODE ≈ $price".
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.utils.DecimalUtil
import app.loadstate.LoadResult

internal class InitViewModelCallback8(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess) {
            (result.data as List<CryptoAsset>?)?.apply {
                val asset = activity.inputData?.opportunityEntity?.opportunityAsset?.asset
                // A null list, no matching asset, or a result that is not a success leaves the
                // text unchanged. The dollar sign is fixed here, unlike the currency lookup in
                // InitViewModelCallback11.
                firstOrNull {
                    it.assetCode.equals(asset, true)
                }?.apply {
                    "1 ${assetCode} ≈ $${DecimalUtil.beautifulDoubleHalfUp(price, 2)}".also {
                        activity.binding.tvPrice.text = it
                    }
                }
            }
        }
    }
}
