/*
 * Declares reading of a single value. Primitives, strings and enum indices are read directly,
 * while beginStructure returns a CompositeDecoder for reading a structured value element by
 * element.
 */
package app.serialization;

import kotlinx.serialization.descriptors.ValueDescriptor;
import kotlinx.serialization.descriptors.EnumValueDescriptor;

public interface Decoder {
    boolean decodeBoolean();

    byte decodeByte();

    short decodeShort();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    char decodeChar();

    String decodeString();

    int decodeEnum(EnumValueDescriptor enumDescriptor) ;

    CompositeDecoder beginStructure(ValueDescriptor descriptor);

    Object decodeSerializableValue( kotlinx.serialization.Deserializer strategy) ;

    boolean decodeNotNullMark();

    void decodeNull();
}
