/*
 * Declares element writing inside a structure opened by Encoder.beginStructure. Only serializable
 * elements have a write method, and endStructure closes the structure.
 */
package app.serialization;

import kotlinx.serialization.descriptors.ValueDescriptor;

public interface SerialEncoder {
    void endStructure(ValueDescriptor descriptor);

    boolean shouldEncodeElementDefault(ValueDescriptor descriptor) ;

    void encodeSerializableElement(ValueDescriptor descriptor, int index, kotlinx.serialization.ValueSerializer strategy, Object value);
}
