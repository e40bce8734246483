/*
 * Joins the buy and sell texts into a two-item list, with buy first and sell second.
 */
package io.garvotix.exchange.dashboard.buysell

private object WatcherInputListener1 : (CharSequence, CharSequence) -> List<String> {

    override fun invoke(
        buy: CharSequence,
        sell: CharSequence
    ): List<String> {
        return listOf(buy.toString(), sell.toString())
    }
}
