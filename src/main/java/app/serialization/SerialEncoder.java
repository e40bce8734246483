package app.serialization;

import kotlinx.serialization.descriptors.o;

/**
 * Returned by Encoder.beginStructure. It writes the elements of one structure until endStructure
 * is called.
 */
public interface SerialEncoder {
    void endStructure(o descriptor);

    boolean shouldEncodeElementDefault(o descriptor) ;

    void encodeSerializableElement(o descriptor, int index, kotlinx.serialization.ValueSerializer strategy, Object value);
}
