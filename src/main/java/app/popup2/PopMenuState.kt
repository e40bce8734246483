package app.popup2

import android.widget.PopupWindow

import io.garvotix.exchange.trading.ui.futures.menu.PopContentTypeAdapter

/**
 * A popup menu built for one list of items: the window once created, and the adapter that shows
 * the items in it.
 */
class PopMenuState<T>(val items: List<T>) {
    var popupWindow: PopupWindow? = null
    var adapter: PopContentTypeAdapter? = null
}
