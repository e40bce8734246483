package io.garvotix.exchange.trading.ralvovo.dialog

import io.garvotix.exchange.utils.DecimalUtil

/** Amounts as shown in copy-trading messages. */
object MaskUtils {
    /** The amount with two decimals, "0" when it is not a number. */
    @JvmStatic
    fun maskAmountDouble(value: String?): String = DecimalUtil.beautifulDouble(DecimalUtil.getSafeDouble(value), 2)
}
