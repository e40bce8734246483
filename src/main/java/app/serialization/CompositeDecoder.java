package app.serialization;

import app.serialization2.SerializerFactory;

import kotlinx.serialization.descriptors.o;
import kotlinx.serialization.internal.u0_2;

/**
 * Reads the elements of one structure opened by Decoder.beginStructure, which endStructure then
 * closes.
 */
public interface CompositeDecoder {
    void endStructure(o descriptor);

    SerializerFactory getSerializersModule();

    boolean decodeBooleanElement(o descriptor, int index);

    byte decodeByteElement(u0_2 descriptor, int index);

    short decodeShortElement(u0_2 descriptor, int index);

    int decodeIntElement(o descriptor, int index);

    long decodeLongElement(o descriptor, int index);

    float decodeFloatElement(u0_2 descriptor, int index);

    double decodeDoubleElement(u0_2 descriptor, int index);

    char decodeCharElement(u0_2 descriptor, int index);

    String decodeStringElement(o descriptor, int index);

    /**
     * The descriptor passed here should be the same one the structure was opened with.
     */
    int decodeElementIndex(o descriptor);

    Object decodeSerializableElement(o descriptor, int index, kotlinx.serialization.ValueSerializer strategy, Object previousValue);

    Object decodeNullableSerializableElement(o descriptor, int index, kotlinx.serialization.Deserializer strategy, Object previousValue);

    void release();
}
