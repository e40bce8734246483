package okhttp3.internal.connection;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * The response body source of an exchange. It checks that no more than contentLength bytes
 * arrive (-1 means the length is not known), tells the call's event listener when the body
 * starts, and reports the end of the body, or its failure, to the exchange once.
 * Java, because the exchange's call and event listener are OkHttp-internal: Kotlin cannot reach
 * them, Java reaches them through their JVM names.
 */
public final class ResponseBodySource extends ForwardingSource {
    private final Exchange exchange;
    private final long contentLength;
    private long bytesReceived;
    private boolean invokeStartEvent = true;
    private boolean completed;
    private boolean closed;

    public ResponseBodySource(Exchange exchange, Source delegate, long contentLength) {
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
        if (contentLength == 0L) {
            complete(null);
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        try {
            long read = delegate().read(sink, byteCount);
            if (invokeStartEvent) {
                // The first read marks the start of the response body for the call's listener.
                invokeStartEvent = false;
                exchange.getEventListener$okhttp().responseBodyStart(exchange.getCall$okhttp());
            }
            if (read == -1L) {
                complete(null);
                return -1L;
            }
            long newBytesReceived = bytesReceived + read;
            if (contentLength != -1L && newBytesReceived > contentLength) {
                throw new ProtocolException("expected " + contentLength + " bytes but received " + newBytesReceived);
            }
            bytesReceived = newBytesReceived;
            if (newBytesReceived == contentLength) {
                complete(null);
            }
            return read;
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        try {
            super.close();
            complete(null);
        } catch (IOException e) {
            throw complete(e);
        }
    }

    private <E extends IOException> E complete(E e) {
        if (completed) return e;
        completed = true;
        // A body that ends before its first read (empty, or closed unread) still reports its
        // start to the listener.
        if (e == null && invokeStartEvent) {
            invokeStartEvent = false;
            exchange.getEventListener$okhttp().responseBodyStart(exchange.getCall$okhttp());
        }
        return exchange.bodyComplete(bytesReceived, true, false, e);
    }
}
