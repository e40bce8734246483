/*
 * Encoding walks a value recursively with writeValue into a growing byte stream, then copies the
 * bytes into a direct buffer. Decoding reads values recursively with readValue from a buffer set
 * to little-endian order. In each top-level decoder, bytes left over after the expected values
 * make the input count as corrupted. Padding before doubles and numeric arrays is counted from the
 * first byte of the message on both sides, so a buffer to decode must start the message at
 * position 0. The codec keeps no fields, so one INSTANCE serves every caller.
 */
package messaging;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.MultiTypeHandler;

/**
 * The binary format the Flutter engine uses on its standard channels. Each value is a type byte
 * followed by its data, in little-endian order: null, true, false, 32 and 64-bit integers,
 * doubles (aligned to 8 bytes), UTF-8 strings, byte, int, long and double arrays, lists and maps.
 * Sizes take one byte below 254, 254 and two bytes up to 65535, and 255 and four bytes above. A
 * method call is its name followed by its arguments; a result envelope is 0 and the value, or 1
 * and the error code, message and details.
 */
public final class StandardCodec implements MessageCodec, EnvelopeCodec {

    public static final StandardCodec INSTANCE = new StandardCodec();

    /**
     * These are the type tags written before each value. 5 has no tag, so a 5 in the input is
     * rejected as corrupted.
     */
    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte DOUBLE = 6;
    private static final byte STRING = 7;
    private static final byte BYTE_ARRAY = 8;
    private static final byte INT_ARRAY = 9;
    private static final byte LONG_ARRAY = 10;
    private static final byte DOUBLE_ARRAY = 11;
    private static final byte LIST = 12;
    private static final byte MAP = 13;

    private StandardCodec() {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message encodes to no buffer at all rather than to a NULL tag, and decodeMessage
        // maps a null buffer back to null.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        return toBuffer(stream);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // The byte order is set on the caller's own buffer, because every multi-byte read below
        // depends on it.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        // Bytes left after one complete value mean the input is something else, so it is rejected.
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    @Override
    public MultiTypeHandler decodeMethodCall(ByteBuffer methodCall) {
        methodCall.order(ByteOrder.LITTLE_ENDIAN);
        Object method = readValue(methodCall);
        Object arguments = readValue(methodCall);
        // Both values are read before this check. A name that is not a String, or any trailing
        // bytes, reject the call.
        if (!(method instanceof String) || methodCall.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MultiTypeHandler(20, method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // A leading 0 marks success. A null result is still written, as a NULL tag, so that
        // envelope is 2 bytes.
        stream.write(0);
        writeValue(stream, result);
        return toBuffer(stream);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // A leading 1 marks an error. Each of the three parts may be null and is then one NULL
        // tag, so an all-null error is 4 bytes.
        stream.write(1);
        writeValue(stream, errorCode);
        writeValue(stream, errorMessage);
        writeValue(stream, errorDetails);
        return toBuffer(stream);
    }

    private static ByteBuffer toBuffer(ByteArrayOutputStream stream) {
        byte[] bytes = stream.toByteArray();
        // After the flip the buffer reads from position 0 to the last byte written, which keeps
        // the decoder's alignment equal to the encoder's.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    private static void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(NULL);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            stream.write(INT);
            writeInt(stream, ((Number) value).intValue());
        } else if (value instanceof Long) {
            stream.write(LONG);
            writeLong(stream, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            stream.write(DOUBLE);
            // The padding puts the 8 data bytes at a multiple of 8 from the message start. A
            // top-level double has its tag at 0, then 7 zero bytes, then its data at 8.
            writeAlignment(stream, 8);
            writeLong(stream, Double.doubleToLongBits(((Number) value).doubleValue()));
        } else if (value instanceof CharSequence) {
            stream.write(STRING);
            writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(BYTE_ARRAY);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            stream.write(INT_ARRAY);
            // The size comes before the padding. For int[]{7} at the message start, the tag is at
            // 0, the size at 1, two zero bytes follow, and the int is at 4.
            writeSize(stream, array.length);
            writeAlignment(stream, 4);
            for (int item : array) {
                writeInt(stream, item);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            stream.write(LONG_ARRAY);
            writeSize(stream, array.length);
            writeAlignment(stream, 8);
            for (long item : array) {
                writeLong(stream, item);
            }
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            stream.write(DOUBLE_ARRAY);
            writeSize(stream, array.length);
            writeAlignment(stream, 8);
            for (double item : array) {
                writeLong(stream, Double.doubleToLongBits(item));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(LIST);
            writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(MAP);
            writeSize(stream, map.size());
            // Keys and values alternate, in the map's own iteration order.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            // Any other type, including arrays of other element types, fails the whole encoding.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static void writeSize(ByteArrayOutputStream stream, int size) {
        // For example, 300 is above 253, so it is written as 254, 44, 1 (300 = 1 * 256 + 44), low
        // byte first.
        if (size < 254) {
            stream.write(size);
        } else if (size <= 0xffff) {
            stream.write(254);
            stream.write(size);
            stream.write(size >>> 8);
        } else {
            stream.write(255);
            writeInt(stream, size);
        }
    }

    private static void writeInt(ByteArrayOutputStream stream, int value) {
        // ByteArrayOutputStream.write keeps only the low 8 bits, so each shifted write emits the
        // next byte: 0x01020304 becomes 04 03 02 01.
        stream.write(value);
        stream.write(value >>> 8);
        stream.write(value >>> 16);
        stream.write(value >>> 24);
    }

    private static void writeLong(ByteArrayOutputStream stream, long value) {
        // Eight writes, at shifts 0 to 56, emit the long low byte first, which matches getLong in
        // little-endian order.
        for (int shift = 0; shift < 64; shift += 8) {
            stream.write((int) (value >>> shift));
        }
    }

    private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    private static void writeAlignment(ByteArrayOutputStream stream, int alignment) {
        // The remainder is counted from the bytes already in the stream, that is from the message
        // start. A remainder of 0 adds no padding.
        int mod = stream.size() % alignment;
        if (mod != 0) {
            for (int i = 0; i < alignment - mod; i++) {
                stream.write(0);
            }
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // The mask gives 0 to 255, because get returns a signed byte and the 254 and 255 markers
        // would otherwise read as -2 and -1.
        int value = buffer.get() & 0xff;
        if (value < 254) {
            return value;
        }
        if (value == 254) {
            // getChar reads an unsigned 16-bit value in little-endian order, which undoes the two
            // bytes that writeSize wrote.
            return buffer.getChar();
        }
        return buffer.getInt();
    }

    private static void readAlignment(ByteBuffer buffer, int alignment) {
        // This skips the zero padding the writer added, using the absolute position, which is why
        // the message has to begin at position 0.
        int mod = buffer.position() % alignment;
        if (mod != 0) {
            buffer.position(buffer.position() + alignment - mod);
        }
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        // A size larger than the bytes left makes get throw BufferUnderflowException, which, like
        // the other errors here, is a RuntimeException.
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return bytes;
    }

    private static Object readValue(ByteBuffer buffer) {
        // Input that ends exactly where a value should start is rejected here rather than by the
        // buffer.
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                readAlignment(buffer, 8);
                return buffer.getDouble();
            case STRING:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTE_ARRAY:
                return readBytes(buffer);
            case INT_ARRAY: {
                int[] array = new int[readSize(buffer)];
                readAlignment(buffer, 4);
                for (int i = 0; i < array.length; i++) {
                    array[i] = buffer.getInt();
                }
                return array;
            }
            case LONG_ARRAY: {
                long[] array = new long[readSize(buffer)];
                readAlignment(buffer, 8);
                for (int i = 0; i < array.length; i++) {
                    array[i] = buffer.getLong();
                }
                return array;
            }
            case DOUBLE_ARRAY: {
                double[] array = new double[readSize(buffer)];
                readAlignment(buffer, 8);
                for (int i = 0; i < array.length; i++) {
                    array[i] = buffer.getDouble();
                }
                return array;
            }
            case LIST: {
                int size = readSize(buffer);
                // Items decode recursively, so nested lists and maps come back as ArrayList and
                // HashMap.
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = readSize(buffer);
                // A repeated key keeps the last value read, and the decoded map does not keep the
                // order of the bytes.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
