package okhttp3.internal.connection

import core.Exchange
import java.io.IOException
import okhttp3.EventListener
import java.net.ProtocolException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * The response body source of an exchange. It checks that no more than contentLength bytes
 * arrive (-1 means the length is not known), marks when the body starts and reports the end of
 * the body, or its failure, to the exchange once.
 */
class d_2(
    private val exchange: Exchange,
    delegate: Source,
    private val contentLength: Long
) : ForwardingSource(delegate) {
    private var bytesReceived = 0L
    private var invokeStartEvent = true
    private var completed = false
    private var closed = false

    init {
        if (contentLength == 0L) {
            complete(null)
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        check(!closed) { "closed" }
        try {
            val read = delegate.read(sink, byteCount)
            if (invokeStartEvent) {
                invokeStartEvent = false
                // The first read marks the start of the response body for the call's listener.
                val call = exchange.call as? RealCall
                val listener = exchange.eventListener as? EventListener
                if (call != null && listener != null) {
                    listener.responseBodyStart(call)
                }
            }
            if (read == -1L) {
                complete(null)
                return -1L
            }
            val newBytesReceived = bytesReceived + read
            if (contentLength != -1L && newBytesReceived > contentLength) {
                throw ProtocolException("expected $contentLength bytes but received $newBytesReceived")
            }
            bytesReceived = newBytesReceived
            if (newBytesReceived == contentLength) {
                complete(null)
            }
            return read
        } catch (e: IOException) {
            throw complete(e)
        }
    }

    override fun close() {
        if (closed) return
        closed = true
        try {
            super.close()
            complete(null)
        } catch (e: IOException) {
            throw complete(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <E : IOException?> complete(e: E): E {
        if (completed) return e
        completed = true
        return exchange.bodyComplete(true, false, e) as E
    }
}
