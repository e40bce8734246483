/*
 * Shows the quoted fiat price for one unit of the opportunity's asset in tvPrice, in the form "1
 * ASSET ≈ symbol price". Errors are toasted.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.home.ui.bank.entity.QuotePriceEntity
import io.garvotix.exchange.utils.DecimalUtil
import app.loadstate.LoadResult
import toast.ToastUtils

internal class InitViewModelCallback11(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess) {
            // inputData must already be set when a success arrives, or the non-null assertion
            // throws.
            val asset = activity.inputData!!.opportunityEntity.opportunityAsset.asset
            // Falls back to the dollar sign when CURRENCY_SYMBOLS has no entry for the payment
            // currency.
            val symbolPayment = BuySellFormat.CURRENCY_SYMBOLS[activity.paymentCurrency] ?: "$"
            // The fiat price is passed to the half-up formatter with 2 as the number of decimals.
            val price = DecimalUtil.beautifulDoubleHalfUp(
                (result.data as QuotePriceEntity)
                    .quotePrice
                    .fiatPrice,
                2
            )
            "1 $asset ≈ $symbolPayment$price".also {
                activity.binding.tvPrice.text = it
            }
        } else if (result.isError) {
            ToastUtils.showShort(result.errorMessage)
        }
    }
}
