package app.serialization2;

import kotlin.collections.m0_2;

public abstract class SerializerDefaults {

    /**
     * A shared instance whose five constructor arguments each come from m0_2.d().
     */
    public static final PolymorphicSerializersModule EMPTY_MODULE = new PolymorphicSerializersModule(m0_2.d(), m0_2.d(), m0_2.d(), m0_2.d(), m0_2.d());
}
