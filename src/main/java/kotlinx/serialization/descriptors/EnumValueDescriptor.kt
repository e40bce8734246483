package kotlinx.serialization.descriptors

/** Describes an enum; decoders report a constant by its index among the entries. */
interface EnumValueDescriptor : ValueDescriptor
