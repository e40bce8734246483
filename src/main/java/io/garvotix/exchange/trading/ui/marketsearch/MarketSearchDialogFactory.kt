/*
 * Builds a MarketSearchDialogFragment whose arguments carry the draw type's name under
 * "marketDrawType" and the possibly null symbol under "currentSymbol".
 */
package io.garvotix.exchange.trading.ui.marketsearch

import android.os.Bundle
import io.garvotix.exchange.trading.draw.util.DrawType

object MarketSearchDialogFactory {

    fun newInstance(drawType: DrawType, symbol:String?): MarketSearchDialogFragment {
        val dialogFragment = MarketSearchDialogFragment()
        val bundle = Bundle()
        bundle.putString("marketDrawType", drawType.name)
        bundle.putString("currentSymbol",symbol)
        dialogFragment.arguments = bundle
        return dialogFragment
    }
}
