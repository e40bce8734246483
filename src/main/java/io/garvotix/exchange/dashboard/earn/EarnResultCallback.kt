package io.garvotix.exchange.dashboard.earn

import androidx.activity.result.ActivityResultCallback
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.dashboard.earn.entity.ProductTypeEntity

/**
 * Results of the two pickers on the earn screen. kind 0: the product chosen in the crypto picker
 * replaces the current one and its product type is chosen afresh. kind 1: the product type chosen
 * in ChooseStakingActivity becomes the current one. A null result (picker closed) changes nothing.
 */
class EarnResultCallback<T>(val fragment: FragmentAscendexEarn, val kind: Int) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> {
                val product = result as EarnProduct? ?: return
                fragment.product = product
                fragment.productType = ""
                fragment.bindProduct(product)
            }
            else -> {
                val type = result as ProductTypeEntity? ?: return
                fragment.productType = type.productType
                fragment.bindProduct(fragment.product)
            }
        }
        fragment.updateEstimatedEarn()
        fragment.updateButtonState()
    }
}
