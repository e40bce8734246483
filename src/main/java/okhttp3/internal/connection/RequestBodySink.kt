package okhttp3.internal.connection

import java.io.IOException
import java.net.ProtocolException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * The request body sink of an exchange. It checks that exactly contentLength bytes are written
 * (-1 means the length is not known) and reports the end of the body, or its failure, to the
 * exchange once. This is OkHttp's own request body sink for its Exchange.
 */
class RequestBodySink(
    private val exchange: Exchange,
    delegate: Sink,
    private val contentLength: Long
) : ForwardingSink(delegate) {
    private var completed = false
    private var bytesReceived = 0L
    private var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        if (contentLength != -1L && bytesReceived + byteCount > contentLength) {
            throw ProtocolException(
                "expected $contentLength bytes but received ${bytesReceived + byteCount}"
            )
        }
        try {
            super.write(source, byteCount)
            bytesReceived += byteCount
        } catch (e: IOException) {
            throw complete(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            throw complete(e)
        }
    }

    override fun close() {
        if (closed) return
        closed = true
        if (contentLength != -1L && bytesReceived != contentLength) {
            throw ProtocolException("unexpected end of stream")
        }
        try {
            super.close()
            complete(null)
        } catch (e: IOException) {
            throw complete(e)
        }
    }

    private fun <E : IOException?> complete(e: E): E {
        if (completed) return e
        completed = true
        return exchange.bodyComplete(bytesReceived, false, true, e)
    }
}
