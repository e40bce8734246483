/*
 * Routes an asset picked on another screen into the fragment: type 0 sets the base asset, any
 * other type sets the quote asset, and a null result changes nothing.
 */
package io.garvotix.exchange.dashboard.buysell.unlogin

import androidx.activity.result.ActivityResultCallback
import io.garvotix.exchange.dashboard.entity.CryptoAsset

class UnLoginAssetResultCallback(
    private val fragment: BaseUnLoginFragment, private val type: Int
) : ActivityResultCallback<CryptoAsset> {

    override fun onActivityResult(result: CryptoAsset?) {
        when (type) {
            0 -> {
                result?.let { fragment.setBaseAsset(it) }
            }

            else -> {
                result?.let { fragment.setQuoteAsset(it) }
            }
        }
    }
}
