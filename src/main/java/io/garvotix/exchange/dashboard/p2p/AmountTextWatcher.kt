/*
 * Recomputes the sell preview's crypto amount and fee whenever the user edits the fiat amount,
 * writing the results into the other fields and into the pending order parameters. The math reads
 * the advert's price and the fee settings from the activity, and nothing is derived until both are
 * loaded. The submit button's state is refreshed on every text change, even when nothing is
 * derived.
 */
package io.garvotix.exchange.dashboard.p2p

import android.text.Editable
import io.garvotix.exchange.utils.BigDecimalUtils
import java.math.BigDecimal
import java.math.RoundingMode
import search.clear.SimpleTextWatcher

/**
 * P2P sell order preview screen "amount changed" TextWatcher.
 */
class AmountTextWatcher(
    private val activity: P2PSellOrderPreviewActivity,
) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        // Runs only while the fiat field has focus, so text set on it from code while another view
        // is focused recalculates nothing.
        if (activity.binding.etWillReceive.isFocused) {
            val fiatText = editable?.toString()
            activity.updateFiatAmountState(fiatText)

            // Until the advert and its parameters are loaded, only the fiat state is updated.
            if (activity.advListEntity != null && activity.advParams != null) {
                // The fee is the gross amount fiat/(price*(1-feeRate)) minus the net amount
                // fiat/price, each cut to 15 decimals and then rounded up to the coin's precision.
                // For example, fiat 100, price 10, feeRate 0.01 and precision 4 give
                // 10.101010101010101 - 10, which rounds up to 0.1011.
                val feeAmount =
                    BigDecimalUtils
                        .bigDecimal(fiatText)
                        .divide(
                            BigDecimalUtils.bigDecimal(activity.advListEntity!!.price).multiply(
                                BigDecimal.ONE.subtract(BigDecimalUtils.bigDecimal(activity.advParams!!.crypto.feeRate)),
                            ),
                            15,
                            RoundingMode.DOWN,
                        ).subtract(
                            BigDecimalUtils
                                .bigDecimal(fiatText)
                                .divide(
                                    BigDecimalUtils.bigDecimal(activity.advListEntity!!.price),
                                    15,
                                    RoundingMode.DOWN,
                                ),
                        ).setScale(activity.advParams!!.crypto.cryptoPrecision, RoundingMode.UP)
                // Adds the fee to the net amount rounded up to the coin's precision. In the
                // example, 10.0000 + 0.1011 gives "10.1011".
                val cryptoAmount =
                    BigDecimalUtils
                        .bigDecimal(fiatText)
                        .divide(
                            BigDecimalUtils.bigDecimal(activity.advListEntity!!.price),
                            activity.advParams!!.crypto.cryptoPrecision,
                            RoundingMode.UP,
                        ).add(
                            feeAmount,
                        ).stripTrailingZeros()
                        .toPlainString()

                activity.binding.etWillSell.setText(cryptoAmount)
                activity.updateCryptoAmountState(cryptoAmount)

                val feeText = "${feeAmount.stripTrailingZeros().toPlainString()} ${activity.advListEntity!!.cryptoCode}"
                activity.binding.tvFee.text = feeText
                activity.createOrderParams.fee = feeAmount.stripTrailingZeros().toPlainString()
                // Marks the order as quoted by fiat amount, with both amounts and the fee kept
                // together.
                activity.createOrderParams.quoteTypeEnum = "AMOUNT"
                activity.createOrderParams.fiatAmount = fiatText
                activity.createOrderParams.cryptoAmount = cryptoAmount
            }
        }

        // Runs for every edit, regardless of focus or loaded data.
        P2PSellOrderPreviewActivity.updateSubmitEnabled(activity)
    }
}
