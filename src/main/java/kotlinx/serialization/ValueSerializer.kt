package kotlinx.serialization

import kotlinx.serialization.descriptors.ValueDescriptor

/** A reader of T that also describes the shape of the values it reads. */
interface ValueSerializer<T> : Deserializer<T> {
    val descriptor: ValueDescriptor
}
