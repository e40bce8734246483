package kotlinx.serialization.json

/**
 * A JSON primitive: a string, number or boolean held as text. kind is fixed by the subclass and
 * contentText() returns the content without quotes.
 */
abstract class JsonPrimitiveValue(@JvmField val kind: Int) {
    abstract fun contentText(): String
}
