package kotlinx.serialization.internal

import kotlinx.serialization.descriptors.ValueDescriptor

/** Describes a primitive element: a byte, short, char, float or double. */
interface PrimitiveValueDescriptor : ValueDescriptor
