/*
 * Declares the write side that mirrors Decoder. Primitives, strings, enum indices and null are
 * written directly. beginStructure returns a SerialEncoder, which offers only whole serializable
 * elements, a default-value check and endStructure.
 */
package app.serialization;

import kotlinx.serialization.descriptors.ValueDescriptor;
import kotlinx.serialization.descriptors.EnumValueDescriptor;

public interface Encoder {
    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeShort(short value);

    void encodeInt(int value);

    void encodeLong(long value);

    void encodeFloat(float value);

    void encodeDouble(double value);

    void encodeChar(char value);

    void encodeString(String value);

    void encodeEnum(EnumValueDescriptor enumDescriptor, int index);

    void encodeNull();

    SerialEncoder beginStructure(ValueDescriptor descriptor);

    void encodeSerializableValue( kotlinx.serialization.ValueSerializer strategy, Object value);
}
