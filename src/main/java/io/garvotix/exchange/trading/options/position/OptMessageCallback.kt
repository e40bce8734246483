/*
 * Routes each parsed WebSocket JSON message to one of two option screens, chosen by the token
 * given at construction. Token 0 sends it to the sell detail activity, and any other value sends
 * it to the settlement bottom dialog. The handling runs in a coroutine on the chosen screen's view
 * model scope, not directly in the socket callback.
 */
package io.garvotix.exchange.trading.options.position

import androidx.lifecycle.viewModelScope
import io.garvotix.exchange.trading.options.helper.JsonMessageHandler
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import org.json.JSONObject

class OptMessageCallback(
    private val target: Any,
    private val token: Int
) : JsonMessageHandler() {

    override fun handleMessage(webSocket: WebSocket, json: JSONObject?) {
        when (token) {
            0 -> {
                // The target is cast without a check, so a target whose type does not match the
                // token throws ClassCastException here or in the other branch.
                val activity = target as OptPositionSellDetailActivity
                activity.contractsViewModel.viewModelScope.launch {
                    handleSellMessage(activity, json)
                }
            }
            else -> {
                val dialog = target as OptSettlementBottomDialog
                dialog.contractsViewModel.viewModelScope.launch {
                    handleSettlementMessage(dialog, json)
                }
            }
        }
    }

}

/**
 * Hands a price push to the settlement dialog's own price handler. A null message is ignored.
 */
fun handleSettlementMessage(dialog: OptSettlementBottomDialog, json: JSONObject?) {
    if (json != null) {
        dialog.msgCallBack.onMessage(json)
    }
}
