/*
 * Takes the list of fiat currencies offered for bank payment and picks the source currency for
 * bankRequestParam. It also shows or hides the price row. Errors are toasted.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import android.view.View
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity
import app.loadstate.LoadResult
import toast.ToastUtils

internal class InitViewModelCallback9(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess) {
            (result.data as List<BankCurrencyEntity>).apply {
                val matched = any {
                    it.fiatCurrency.equals(activity.paymentCurrency, true)
                }

                // Keeps the payment currency if the list has it (ignoring case) or lists none;
                // otherwise falls back to the first listed fiat currency.
                activity.bankRequestParam.source = if (matched || isEmpty()) {
                    activity.paymentCurrency
                } else {
                    first().fiatCurrency
                }
                // The price row is shown only when hasNoMatchingDigitalCurrency() returns true and
                // is hidden otherwise.
                activity.binding.layoutPrice.visibility =
                    if (!activity.hasNoMatchingDigitalCurrency()) View.GONE
                    else View.VISIBLE
            }
        } else if (result.isError) {
            ToastUtils.showShort(result.errorMessage)
        }
    }
}
