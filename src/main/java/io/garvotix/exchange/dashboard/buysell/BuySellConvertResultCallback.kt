/*
 * Feeds activity results back into BaseBuySellConvertFragment: kind 0 takes a picked CryptoAsset,
 * kind 1 a Boolean, and any other kind a PaymentInfo. For assets and payment info the fragment's
 * field is assigned first, then its handler is called with the same value, so the handler already
 * sees the updated field. A null result does nothing.
 */
package io.garvotix.exchange.dashboard.buysell

import androidx.activity.result.ActivityResultCallback
import io.garvotix.exchange.dashboard.buysell.balance.SelectedSellAssetContracts
import io.garvotix.exchange.dashboard.entity.CryptoAsset

/** Receives the activity results of BaseBuySellConvertFragment; [kind] selects which result is handled. */
class BuySellConvertResultCallback<T>(
    private val fragment: BaseBuySellConvertFragment,
    private val kind: Int,
) : ActivityResultCallback<T> {

    /**
     * kind must match the result type of the contract this callback is registered for, or the cast
     * fails at runtime.
     */
    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> {
                val cryptoAsset = result as CryptoAsset?
                if (cryptoAsset != null) {
                    fragment.cryptoAsset = cryptoAsset
                    fragment.onAssetSelected(cryptoAsset)
                }
            }
            1 -> {
                // Any non-null Boolean, false as well as true, resets the view model; only null
                // skips the reset.
                val refreshed = result as Boolean?
                if (refreshed != null) {
                    fragment.resetViewModel()
                }
            }
            else -> {
                val paymentInfo = result as SelectedSellAssetContracts.PaymentInfo?
                if (paymentInfo != null) {
                    fragment.paymentInfo = paymentInfo
                    fragment.onPaymentInfoSelected(paymentInfo)
                }
            }
        }
    }
}
