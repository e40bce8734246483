/*
 * Caps reads, skips and available to the readlimit passed to mark, counting it down as bytes are
 * consumed. Once it reaches zero, reads report end of stream. reset returns the stream to
 * unlimited. Integer.MIN_VALUE marks the unlimited state throughout.
 */
package streams;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(SourceInputStream inputStream) {
        super(inputStream);
    }

    public final long clampToLimit(long value) {
        // An exhausted limit returns -1, which callers treat as end of stream.
        if (this.limit == 0) {
            return -1;
        }
        // Example: limit 10 and a request for 25 is clamped to 10; with no limit the request
        // passes unchanged.
        if (this.limit != Integer.MIN_VALUE && value > this.limit) {
            return this.limit;
        }
        return value;
    }

    @Override
    public int available() throws IOException {
        return this.limit == Integer.MIN_VALUE ? super.available() : Math.min(this.limit, super.available());
    }

    public final void consumeLimit(long readBytes) {
        // A -1 from a read means nothing was consumed, and an unlimited stream has nothing to
        // count down.
        if(this.limit == Integer.MIN_VALUE || readBytes == -1) {
            return;
        }
        this.limit -= readBytes;
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // From the mark onward, no more than readlimit bytes can be read, so a later reset stays
        // within the range the mark covers.
        this.limit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if(clampToLimit(1) == -1) {
            return -1;
        }
        int value = super.read();
        this.consumeLimit(1);
        return value;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset the cap is removed until the next mark.
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long clamped;
        if((clamped = clampToLimit(byteCount)) == -1) {
            // With the limit exhausted, skip reports 0 bytes skipped rather than -1.
            return 0;
        }
        long skipped = super.skip(clamped);
        this.consumeLimit(skipped);
        return skipped;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int clamped;
        // Example: limit 4, len 16 reads at most 4 bytes, and the next call returns -1.
        if((clamped = (int) clampToLimit(len)) == -1) {
            return -1;
        }
        int read = super.read(b, off, clamped);
        this.consumeLimit(read);
        return read;
    }
}
