/*
 * Chooses serializers from maps keyed by Kotlin class and returns null when no entry matches. For
 * encoding it looks up the value's runtime class under a base class, then falls back to a provider
 * for that base. For decoding it looks up the serialized class name, then falls back to a default
 * for that base.
 */
package app.serialization2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

public class PolymorphicSerializersModule(
    private val contextualSerializers: Map<KClass<*>, SerializerProvider>,
    private val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val valueDefaultProviders: Map<KClass<*>, (value: Any) -> KSerializer<*>?>,
    private val polymorphicDeserializers: Map<KClass<*>, Map<String?, KSerializer<*>>>,
    private val deserializerDefaults: Map<KClass<*>, (className: String?) -> DeserializationStrategy<*>?>,
) : SerializerFactory() {
    public override fun createDescriptor(
        kClass: KClass<Any>,
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<*>? {
        // Returns null when the class has no provider, or when the provider's result is not a
        // KSerializer.
        return contextualSerializers[kClass]?.getDescriptor() as? KSerializer<*>
    }

    public override fun findSerializer(
        serializedClassName: String?,
        baseClass: KClass<Any>,
    ): DeserializationStrategy<Any>? = (polymorphicDeserializers[baseClass]?.get(serializedClassName)
        ?: deserializerDefaults[baseClass]?.invoke(serializedClassName)) as DeserializationStrategy<Any>?

    public override fun createDescriptorFor(
        value: Any,
        baseClass: KClass<Any>,
    ): KSerializer<*>? {
        // A value that is not an instance of the base class gets null before any map is consulted.
        if (!baseClass.java.isInstance(value)) return null
        polymorphicSerializers[baseClass]?.get(value::class)?.let { return it as KSerializer<*>? }
        return valueDefaultProviders[baseClass]?.invoke(value) as KSerializer<*>?
    }
}
