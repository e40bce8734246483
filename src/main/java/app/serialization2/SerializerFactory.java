/*
 * Abstract base for serializer lookup, with three abstract methods: one finds a deserializer by
 * name and class, one builds a value serializer from a class and its type arguments, and one
 * builds it from an object and a class. The int constructor only chains to the no-argument one.
 */
package app.serialization2;

import java.util.List;

import kotlin.reflect.KClass;

public abstract class SerializerFactory {
    public SerializerFactory() {
    }

    public SerializerFactory(int i) {
        this();
    }

    public abstract kotlinx.serialization.Deserializer findSerializer(String name, KClass kClass);

    public abstract kotlinx.serialization.ValueSerializer createDescriptor(KClass kClass, List typeArgs);

    public abstract kotlinx.serialization.ValueSerializer createDescriptorFor(Object obj, KClass kClass);
}
