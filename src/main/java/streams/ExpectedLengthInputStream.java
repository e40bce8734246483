/*
 * Wraps a stream and counts the bytes read through it. When the wrapped stream reaches its end
 * before expectedLength bytes have arrived, a read throws IOException instead of returning -1.
 */
package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public ExpectedLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    public final void countBytes(int bytesRead) throws IOException {
        // A negative count means the wrapped read hit end of stream; only then is the total
        // compared with the expected length.
        if (bytesRead >= 0) {
            this.bytesRead += bytesRead;
        } else {
            // Example: expected 100, read 80 at end of stream gives "expected: 100, but read: 80";
            // reading beyond the expected length is not an error.
            if ((this.expectedLength - this.bytesRead) > 0) {
                throw new IOException("Failed to read all expected data, " +
                    "expected: " + this.expectedLength + ", but read: " + this.bytesRead);
            }
        }
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of remaining expected bytes and the wrapped stream's figure; expected
        // 100, read 40, wrapped 10 gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        countBytes(result < 0 ? -1 : 1);
        return result;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Routed through the three-argument read so the bytes are counted there.
        return read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int result = super.read(b, off, len);
        countBytes(result);
        return result;
    }
}
