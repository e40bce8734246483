package streams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads from another stream, but a read that fails ends the stream instead of throwing; the
 * failure is kept in exception, so that whoever decoded the data can report it afterwards.
 */
public final class SourceInputStream extends InputStream {

    private final InputStream source;
    public IOException exception;

    public SourceInputStream(InputStream source) {
        this.source = source;
    }

    @Override
    public int read() {
        try {
            return source.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return source.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public long skip(long count) {
        try {
            return source.skip(count);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    public synchronized void mark(int readLimit) {
        source.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        source.reset();
    }

    @Override
    public boolean markSupported() {
        return source.markSupported();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
