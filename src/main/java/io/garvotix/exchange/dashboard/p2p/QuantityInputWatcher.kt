/*
 * Recomputes the buy preview from a typed crypto quantity, the reverse of the amount path. It
 * grosses the quantity up by the fee rate, prices the gross amount in fiat, fills the pay field
 * and records order parameters quoted by quantity. It acts only while the receive field has focus,
 * so filling the pay field does not loop back. It always refreshes the submit state.
 */
package io.garvotix.exchange.dashboard.p2p

import android.text.Editable
import androidx.room.AppHelpers
import io.garvotix.exchange.utils.BigDecimalUtils.bigDecimal
import search.clear.SimpleTextWatcher
import java.math.BigDecimal
import java.math.RoundingMode

class QuantityInputWatcher(private val activity: P2PBuyOrderPreviewActivity) :
    SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        if (activity.binding.etWillReceive.isFocused) {
            val amount = s?.toString()
            P2PBuyOrderPreviewActivity.checkCryptoLimit(this.activity, amount)
            val advListEntity = this.activity.advListEntity
            val advParams = this.activity.advParams
            if (advListEntity != null && advParams != null) {

                // Fee that grosses the entered quantity up so it is still received after the fee
                val zerosCrypt =
                    bigDecimal(amount).divide(
                        BigDecimal.ONE.subtract(bigDecimal(advParams.crypto.feeRate)),
                        15,
                        RoundingMode.DOWN
                    ).subtract(bigDecimal(amount))
                        .setScale(advParams.crypto.cryptoPrecision, RoundingMode.UP)
                // Example: quantity 4.95, fee rate 0.01 and precision 4 give 4.95 / 0.99 = 5 at
                // scale 15 and a fee of 0.0500; at price 20 that is 100 in fiat before formatting
                val convertFiat =
                    bigDecimal(amount).add(zerosCrypt)
                        .multiply(bigDecimal(advListEntity.price))
                        .let {
                            AppHelpers.formatDecimal(
                                it, advParams.fiat.fiatPrecision, RoundingMode.UP
                            )
                        }
                activity.binding.etWillPay.setText(convertFiat)
                // The range check runs on the derived fiat amount, just as the amount path runs it
                // on typed input
                P2PBuyOrderPreviewActivity.checkAmountRange(this.activity, convertFiat)
                val fee =
                    zerosCrypt.stripTrailingZeros().toPlainString() + " " + advListEntity.cryptoCode
                this.activity.binding.tvFee.setText(fee)
                this.activity.createOrderParams.fee = zerosCrypt.stripTrailingZeros().toPlainString()
                this.activity.createOrderParams.quoteTypeEnum = "QUANTITY"
                this.activity.createOrderParams.fiatAmount = convertFiat
                this.activity.createOrderParams.cryptoAmount = amount
            }
        }
        this.activity.updateSubmitState()
    }
}
