/*
 * Recomputes the buy preview from a typed fiat amount. It converts the amount at the ad price into
 * crypto and subtracts a fee charged as a share of the fiat amount. It shows both on screen and
 * stores them in the activity's order parameters. It acts only while the pay field has focus, and
 * always ends by refreshing the submit state.
 */
package io.garvotix.exchange.dashboard.p2p

import android.text.Editable
import io.garvotix.exchange.utils.BigDecimalUtils.bigDecimal
import search.clear.SimpleTextWatcher
import java.math.RoundingMode

class AmountInputWatcher(private val activity: P2PBuyOrderPreviewActivity) :
    SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        // The focus check keeps the quantity watcher's own setText on this field from setting off
        // a conversion back the other way
        if (this.activity.binding.etWillPay.isFocused) {
            val amount = s?.toString()
            P2PBuyOrderPreviewActivity.checkAmountRange(this.activity, amount)
            val advListEntity = this.activity.advListEntity
            val advParams = this.activity.advParams
            if (advListEntity != null && advParams != null) {
                // Crypto received is the fiat amount at the ad price, less the fee in crypto
                val cryptoAmount =
                    bigDecimal(amount).divide(
                        bigDecimal(
                            advListEntity.price
                        ), advParams.crypto.cryptoPrecision, RoundingMode.UP
                    )
                // Example: amount 100, price 20, fee rate 0.01 and precision 4 give 5.0000 gross,
                // a fee of 0.0500 and 4.95 received
                val fee =
                    bigDecimal(amount).multiply(bigDecimal(advParams.crypto.feeRate))
                        .divide(
                            bigDecimal(
                                advListEntity.price
                            ), advParams.crypto.cryptoPrecision, RoundingMode.UP
                        )
                val actualCrypt =
                    cryptoAmount.subtract(fee).stripTrailingZeros().toPlainString()
                this.activity.binding.etWillReceive.setText(actualCrypt)
                P2PBuyOrderPreviewActivity.checkCryptoLimit(this.activity, actualCrypt)
                val feeStr =
                    fee.stripTrailingZeros().toPlainString() + " " + advListEntity.cryptoCode
                this.activity.binding.tvFee.setText(feeStr)
                this.activity.createOrderParams.fee = fee.stripTrailingZeros().toPlainString()
                this.activity.createOrderParams.quoteTypeEnum = "AMOUNT"
                this.activity.createOrderParams.fiatAmount = amount
                this.activity.createOrderParams.cryptoAmount = actualCrypt
            }
        }
        // Runs even when the field is unfocused or the ad data is null
        this.activity.updateSubmitState()
    }
}
