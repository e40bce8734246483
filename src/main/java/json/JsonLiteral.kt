/*
 * Holds a JSON primitive as its text plus a flag telling whether it is a string. Equality uses
 * both, so the string "1" and the number 1 differ.
 */
package json

import kotlinx.serialization.json.JsonPrimitiveValue
import kotlinx.serialization.json.internal.JsonStringWriter

class JsonLiteral(body: Any, @JvmField val isString: Boolean) : JsonPrimitiveValue(0) {
    @JvmField
    val content = body.toString()

    override fun contentText(): String {
        return content
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes are compared exactly, so an instance of a subclass never equals a JsonLiteral.
        if (other == null || JsonLiteral::class != other::class) return false

        other as JsonLiteral

        if (isString != other.isString) return false
        if (content != other.content) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = isString.hashCode()
        // Hashes the same two fields that equals compares, so equal literals hash alike.
        result = 31 * result + content.hashCode()

        return result
    }

    override fun toString(): String {
        // Only string literals go through JsonStringWriter.printQuoted for quoting; numbers and booleans print as raw
        // content.
        if (!isString) return content

        val builder = StringBuilder()
        JsonStringWriter.printQuoted(content, builder)

        return builder.toString()
    }
}
