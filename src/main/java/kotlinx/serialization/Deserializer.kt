package kotlinx.serialization

import app.serialization.Decoder

/** Reads one value of type T from the app's decoder. */
interface Deserializer<T> {
    fun deserialize(decoder: Decoder): T
}
