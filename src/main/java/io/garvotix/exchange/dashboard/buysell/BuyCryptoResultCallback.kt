/*
 * Applies the result of the crypto picker (kind 0) or the fiat currency picker (any other kind) to
 * BuyCryptoFragment, then asks it for a fresh quote. A null result changes nothing and requests no
 * quote.
 */
package io.garvotix.exchange.dashboard.buysell

import androidx.activity.result.ActivityResultCallback
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity

/** Receives the activity results of BuyCryptoFragment; [kind] selects which result is handled. */
class BuyCryptoResultCallback<T>(
    private val fragment: BuyCryptoFragment,
    private val kind: Int,
) : ActivityResultCallback<T> {

    /**
     * The unchecked cast requires kind to match the result type of the launcher this callback
     * serves; the selection is applied before requestQuote runs.
     */
    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> {
                val symbol = result as BankCurrencyEntity.Symbol?
                if (symbol != null) {
                    fragment.applyCryptoSymbol(symbol)
                    fragment.requestQuote()
                }
            }
            else -> {
                val payment = result as BankCurrencyEntity?
                if (payment != null) {
                    fragment.applyFiatCurrency(payment)
                    fragment.requestQuote()
                }
            }
        }
    }
}
