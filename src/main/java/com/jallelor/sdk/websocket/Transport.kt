package com.jallelor.sdk.websocket

/** A binary message channel to the scan server. */
internal interface Transport {
    fun sendBytes(data: ByteArray)

    interface Listener {
        fun onOpen()

        fun onClosing(reason: String, code: Int)

        fun onClosed()

        fun onFailure(message: String)

        fun onMessage(data: ByteArray)
    }
}
