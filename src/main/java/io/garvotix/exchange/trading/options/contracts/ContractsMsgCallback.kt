package io.garvotix.exchange.trading.options.contracts

import androidx.lifecycle.viewModelScope
import io.garvotix.exchange.trading.options.helper.JsonMessageHandler
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import org.json.JSONObject

/**
 * Callback implementation for WebSocket message handling.
 * 
 * This class hands message processing to the target object (Fragment or Activity)
 * on the scope of that target's view model.
 * 
 * @param target The Fragment or Activity instance that owns this callback
 * @param kind Type identifier (0 for Fragment, any other value for Activity)
 */
class ContractsMsgCallback(
    val target: Any,
    val kind: Int
) : JsonMessageHandler() {

    /**
     * A null json is passed through unchanged to the handler.
     */
    override fun handleMessage(webSocket: WebSocket, json: JSONObject?) {
        // A kind of 0 requires an AvailableContractsFragment target and any other kind a
        // ContractsDetailActivity; a mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                // Handle Fragment messages
                val fragment = target as AvailableContractsFragment
                // viewModelScope runs on the main thread and is cancelled when that view model is
                // cleared, so handling stops with it.
                fragment.contractsViewModel.viewModelScope.launch {
                    fragment.applyPriceUpdates(json ?: return@launch)
                }
            }
            else -> {
                // Handle Activity messages
                val activity = target as ContractsDetailActivity
                activity.contratsViewModel.viewModelScope.launch {
                    activity.handleActivityMessage(json)
                }
            }
        }
    }
}
