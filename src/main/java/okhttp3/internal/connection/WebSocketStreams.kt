package okhttp3.internal.connection

import okhttp3.internal.ws.RealWebSocket
import okio.BufferedSink
import okio.BufferedSource

/**
 * The raw client streams of a connection taken over for a websocket. Closing them ends the
 * exchange's request and response together.
 */
class WebSocketStreams(
    source: BufferedSource,
    sink: BufferedSink,
    private val exchange: Exchange
) : RealWebSocket.Streams(true, source, sink) {

    override fun close() {
        exchange.bodyComplete<java.io.IOException?>(-1L, true, true, null)
    }
}
