/*
 * Abstract supplier of one value serializer; its private constructor allows subclasses only from
 * nested classes.
 */
package app.serialization2;

public abstract class SerializerProvider {
    private SerializerProvider() {
    }

    public abstract kotlinx.serialization.ValueSerializer getDescriptor();
}
