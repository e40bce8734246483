/*
 * Parcelable record of websocket connection outcomes, keyed by name, with a flag for the first
 * connection.
 */
package io.garvotix.exchange.base.http.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @ClassName: WsConnectResult
 */
@Parcelize
data class WsConnectResult(
    var isFirstWs: Boolean,
    var map: MutableMap<String, Boolean>
) : Parcelable {

    /**
     * Returns true when no entry is true, including when the map is empty.
     */
    fun isConnectErrorAll(): Boolean {
        map.forEach { (_, value) ->
            if (value) return false
        }
        return true
    }
}
