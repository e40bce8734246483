package kotlinx.serialization

import app.serialization.Decoder

/** Reads one value of type T from the app's decoder. */
interface a_2<T> {
    fun deserialize(decoder: Decoder): T
}
