package io.garvotix.exchange.market.ui.favorite.util

/**
 * Row callbacks for drag reordering: the row is highlighted when a drag starts and restored when
 * it ends.
 */
interface ItemTouchHelperInterface {
    fun onItemSelected()

    fun onItemClear()
}
