package streams;

import app.draw.ByteSource;

/**
 * Holds either a {@link ByteSource} or a view over a byte array.
 */
public final class ByteSlice {
    public final Object source;
    public int offset;
    public int length;

    /**
     * Offset and length stay 0 when wrapping a ByteSource.
     */
    public ByteSlice(final ByteSource source) {
        this.source = source;
    }

    /**
     * The view covers length bytes starting at offset.
     */
    public ByteSlice(byte[] source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }
}
