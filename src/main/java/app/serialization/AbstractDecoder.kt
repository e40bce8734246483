/*
 * Provides a decoder that reads every nested structure with itself and funnels each element read
 * into one primitive read per type. Subclasses supply values by overriding the primitive methods;
 * the primitive element methods are final, ignore descriptor and index, and cannot be changed on
 * their own. Reading any type a subclass has not overridden fails through throwUntypedError.
 */
package app.serialization

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Deserializer
import kotlinx.serialization.ValueSerializer
import kotlinx.serialization.descriptors.ValueDescriptor
import kotlinx.serialization.descriptors.EnumValueDescriptor
import kotlinx.serialization.internal.PrimitiveValueDescriptor

/**
 * Base decoder: the element-decoding methods delegate to the matching primitive methods,
 * and the primitive methods throw unless a subclass overrides them.
 */
abstract class AbstractDecoder : Decoder, CompositeDecoder {

    // Primitives
    override fun decodeNotNullMark(): Boolean = true

    /**
     * No-op by default; since decodeNotNullMark returns true here, a subclass that overrides
     * neither never reaches the null branch at the end.
     */
    override fun decodeNull() {}

    override fun decodeBoolean(): Boolean = throwUntypedError()

    override fun decodeByte(): Byte = throwUntypedError()

    override fun decodeShort(): Short = throwUntypedError()

    override fun decodeChar(): Char = throwUntypedError()

    override fun decodeInt(): Int = throwUntypedError()

    override fun decodeLong(): Long = throwUntypedError()

    override fun decodeFloat(): Float = throwUntypedError()

    override fun decodeDouble(): Double = throwUntypedError()

    override fun decodeString(): String = throwUntypedError()

    override fun decodeEnum(enumDescriptor: EnumValueDescriptor): Int = throwUntypedError()

    /**
     * Return type Nothing lets it stand in for any primitive result; the message names the runtime
     * class of the subclass.
     */
    fun throwUntypedError(): Nothing =
        throw SerializationException("${this::class} can't retrieve untyped values")

    // Composites
    override fun beginStructure(descriptor: ValueDescriptor): CompositeDecoder = this

    /**
     * Nothing to close, since beginStructure handed back this same decoder.
     */
    override fun endStructure(descriptor: ValueDescriptor) {}

    /**
     * The deserializer drives reading by calling back into this decoder's methods.
     */
    override fun <T> decodeSerializableValue(deserializer: Deserializer<T>): T = deserializer.deserialize(this)

    // CompositeDecoder
    final fun decodeUnit() {}

    /**
     * Descriptor and index are unused here and in the element methods below, so elements come
     * strictly in call order from a single stream of primitive reads.
     */
    final override fun decodeBooleanElement(descriptor: ValueDescriptor, index: Int): Boolean = decodeBoolean()

    final override fun decodeByteElement(descriptor: PrimitiveValueDescriptor, index: Int): Byte = decodeByte()

    final override fun decodeShortElement(descriptor: PrimitiveValueDescriptor, index: Int): Short = decodeShort()

    final override fun decodeCharElement(descriptor: PrimitiveValueDescriptor, index: Int): Char = decodeChar()

    final override fun decodeIntElement(descriptor: ValueDescriptor, index: Int): Int = decodeInt()

    final override fun decodeLongElement(descriptor: ValueDescriptor, index: Int): Long = decodeLong()

    final override fun decodeFloatElement(descriptor: PrimitiveValueDescriptor, index: Int): Float = decodeFloat()

    final override fun decodeDoubleElement(descriptor: PrimitiveValueDescriptor, index: Int): Double = decodeDouble()

    final override fun decodeStringElement(descriptor: ValueDescriptor, index: Int): String = decodeString()

    /**
     * previousValue is dropped, so each element is decoded afresh rather than merged into an
     * earlier value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: ValueDescriptor,
        index: Int,
        deserializer: ValueSerializer<T>,
        previousValue: T?
    ): T =
        decodeSerializableValue(deserializer)

    /**
     * When c() on the deserializer's descriptor is true the value is decoded without calling
     * decodeNotNullMark; otherwise a false mark leads to decodeNull and a null result.
     */
    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: ValueDescriptor,
        index: Int,
        deserializer: Deserializer<T?>,
        previousValue: T?
    ): T? = if (deserializer.descriptor.c() || decodeNotNullMark()) decodeSerializableValue(
        deserializer
    ) else {
        decodeNull()
        null
    }
}
