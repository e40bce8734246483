package kotlinx.serialization.descriptors

/** Describes the shape of a serialized value. */
interface ValueDescriptor {
    /** True when the described value may be null. */
    fun c(): Boolean
}
