package app.serialization2;

import kotlin.collections.MapsKt;

public abstract class SerializerDefaults {

    /**
     * A shared instance whose five constructor arguments are all empty maps.
     */
    public static final PolymorphicSerializersModule EMPTY_MODULE = new PolymorphicSerializersModule(MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap());
}
