/*
 * Declares how the elements of one structured value are read back, each addressed by a descriptor
 * and an element index. Decoder.beginStructure hands out this interface, and endStructure closes
 * the structure with the same kind of descriptor. Byte, short, float, double and char element
 * reads take a PrimitiveValueDescriptor. Boolean, int, long and string reads, and the nested-value
 * reads, take a plain ValueDescriptor.
 */
package app.serialization;

import app.serialization2.SerializerFactory;

import kotlinx.serialization.descriptors.ValueDescriptor;
import kotlinx.serialization.internal.PrimitiveValueDescriptor;

public interface CompositeDecoder {
    void endStructure(ValueDescriptor descriptor);

    SerializerFactory getSerializersModule();

    boolean decodeBooleanElement(ValueDescriptor descriptor, int index);

    byte decodeByteElement(PrimitiveValueDescriptor descriptor, int index);

    short decodeShortElement(PrimitiveValueDescriptor descriptor, int index);

    int decodeIntElement(ValueDescriptor descriptor, int index);

    long decodeLongElement(ValueDescriptor descriptor, int index);

    float decodeFloatElement(PrimitiveValueDescriptor descriptor, int index);

    double decodeDoubleElement(PrimitiveValueDescriptor descriptor, int index);

    char decodeCharElement(PrimitiveValueDescriptor descriptor, int index);

    String decodeStringElement(ValueDescriptor descriptor, int index);

    int decodeElementIndex(ValueDescriptor descriptor);

    Object decodeSerializableElement(ValueDescriptor descriptor, int index, kotlinx.serialization.ValueSerializer strategy, Object previousValue);

    Object decodeNullableSerializableElement(ValueDescriptor descriptor, int index, kotlinx.serialization.Deserializer strategy, Object previousValue);

    void release();
}
