/*
 * Reads the buy/sell list with buy at index 0 and passes only the sell text to the fragment.
 */
package io.garvotix.exchange.dashboard.buysell

private class WatcherInputListener2(private val fragment: BaseBuySellConvertFragment) :
        (List<String>) -> Unit {

    override fun invoke(amountList: List<String>) {
        val buyValue = amountList[0]
        val sellValue = amountList[1]
        fragment.onSellInputChanged(sellValue)
    }
}
